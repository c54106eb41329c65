/* Stand-in for Fabric API's MutableQuadView. */
package net.fabricmc.fabric.api.renderer.v1.mesh;

public interface MutableQuadView extends QuadView {
    void tag(int tag);
    void lightmap(int vertexIndex, int lightmap);
    void normal(int vertexIndex, float x, float y, float z);
}
