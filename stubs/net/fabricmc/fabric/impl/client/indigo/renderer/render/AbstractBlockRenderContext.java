/*
 * Stand-in for Indigo's block render context: render() sets the block being rendered and has a
 * model emit its quads through one reused emitter; each emitted quad goes through shadeQuad, which
 * gives it flat light, and what it holds then is kept in quads.
 */
package net.fabricmc.fabric.impl.client.indigo.renderer.render;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.api.util.TriState;
import net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MutableQuadViewImpl;
import net.minecraft.*;

public class AbstractBlockRenderContext implements RenderContext {
    protected final BlockRenderInfo blockInfo = new BlockRenderInfo();
    public final List<Emitted> quads = new ArrayList<>();
    private final MutableQuadViewImpl editor = new MutableQuadViewImpl() {
        public void emit() {
            shadeQuad(this, false, material != null && material.ambientOcclusion() != TriState.FALSE, false);
            quads.add(new Emitted(positions.clone(), normals.clone(), lightmaps.clone()));
        }
    };

    /** What an emitted quad left behind once shaded. */
    public record Emitted(float[] positions, float[] normals, int[] lightmaps) {}

    public QuadEmitter getEmitter() { return editor; }

    public void render(class_1920 view, class_2680 state, class_2338 pos, FabricBakedModel model) {
        blockInfo.blockView = view;
        blockInfo.blockPos = pos;
        model.emitBlockQuads(view, state, pos, () -> null, this);
    }

    /** Flat light: every vertex takes the light of the block's own cell, an emissive quad full light. */
    public void shadeQuad(MutableQuadViewImpl quad, boolean vanilla, boolean ao, boolean emissive) {
        int light = emissive ? 0xF000F0 : blockInfo.blockView.method_8314(class_1944.field_9284, blockInfo.blockPos) << 20
                | blockInfo.blockView.method_8314(class_1944.field_9282, blockInfo.blockPos) << 4;
        for (int v = 0; v < 4; ++v) quad.lightmap(v, light);
    }
}
