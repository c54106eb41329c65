/* Stand-in for Indigo's MutableQuadViewImpl. */
package net.fabricmc.fabric.impl.client.indigo.renderer.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.minecraft.*;

public abstract class MutableQuadViewImpl implements QuadEmitter {
    public final float[] positions = new float[12], normals = new float[12];
    public final int[] lightmaps = new int[4];
    private int tag;

    public int tag() { return tag; }
    public void tag(int tag) { this.tag = tag; }
    public float x(int v) { return positions[v * 3]; }
    public float y(int v) { return positions[v * 3 + 1]; }
    public float z(int v) { return positions[v * 3 + 2]; }
    public void lightmap(int v, int lightmap) { lightmaps[v] = lightmap; }
    public void normal(int v, float x, float y, float z) { normals[v * 3] = x; normals[v * 3 + 1] = y; normals[v * 3 + 2] = z; }

    public void fromVanilla(class_777 quad, RenderMaterial material, class_2350 cullFace) {
        for (int v = 0; v < 4; ++v) {
            for (int i = 0; i < 3; ++i) positions[v * 3 + i] = Float.intBitsToFloat(quad.method_3357()[v * 8 + i]);
            lightmaps[v] = quad.method_3357()[v * 8 + 6];
        }
        tag = 0;
    }
}
