/* Stand-in for Fabric API's MaterialFinder. */
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

public class MaterialFinder {
    public MaterialFinder ambientOcclusion(TriState mode) { return this; }
    public RenderMaterial find() { return new RenderMaterial(); }
}
