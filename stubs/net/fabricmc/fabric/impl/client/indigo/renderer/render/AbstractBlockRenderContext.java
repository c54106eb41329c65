/* Stand-in for Indigo's block render context: each quad a model emits is shaded flat and kept in quads. */
package net.fabricmc.fabric.impl.client.indigo.renderer.render;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MutableQuadViewImpl;
import net.minecraft.*;

public class AbstractBlockRenderContext implements RenderContext {
    protected final BlockRenderInfo blockInfo = new BlockRenderInfo();
    public final List<Emitted> quads = new ArrayList<>();
    private final MutableQuadViewImpl editor = new MutableQuadViewImpl() {
        public void emit() {
            shadeQuad(this, false, true, false);
            quads.add(new Emitted(normals.clone(), lightmaps.clone()));
        }
    };

    public record Emitted(float[] normals, int[] lightmaps) {}

    public QuadEmitter getEmitter() { return editor; }

    public void render(class_1920 view, class_2680 state, class_2338 pos, FabricBakedModel model) {
        blockInfo.blockView = view;
        blockInfo.blockPos = pos;
        model.emitBlockQuads(view, state, pos, () -> null, this);
    }

    /** Every vertex takes the light of the block's own cell, or full light when emissive. */
    public void shadeQuad(MutableQuadViewImpl quad, boolean vanilla, boolean ao, boolean emissive) {
        int light = emissive ? 0xF000F0 : blockInfo.blockView.method_8314(class_1944.field_9284, blockInfo.blockPos) << 20
                | blockInfo.blockView.method_8314(class_1944.field_9282, blockInfo.blockPos) << 4;
        for (int v = 0; v < 4; ++v) quad.lightmap(v, light);
    }
}
