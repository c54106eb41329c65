/* Stand-in for Fabric API's RenderMaterial. */
package net.fabricmc.fabric.api.renderer.v1.material;

public class RenderMaterial {}
