/* Stand-in for Fabric API's QuadView. */
package net.fabricmc.fabric.api.renderer.v1.mesh;

public interface QuadView {
    int tag();
    float x(int vertexIndex);
    float y(int vertexIndex);
    float z(int vertexIndex);
}
