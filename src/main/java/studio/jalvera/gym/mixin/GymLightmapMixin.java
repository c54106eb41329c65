/*
 * Mixin into Indigo's block render context that hands each non-emissive quad, once shaded, to
 * GymVertexLight.apply with the current block view and position.
 */
package studio.jalvera.gym.mixin;

import net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MutableQuadViewImpl;
import net.fabricmc.fabric.impl.client.indigo.renderer.render.AbstractBlockRenderContext;
import net.fabricmc.fabric.impl.client.indigo.renderer.render.BlockRenderInfo;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import studio.jalvera.gym.GymVertexLight;

/**
 * remap = false because the target and its members are Fabric renderer classes.
 */
@Mixin(value = AbstractBlockRenderContext.class, remap = false)
public abstract class GymLightmapMixin {

    /**
     * Shadowed to read the block view and position the context is rendering.
     */
    @Shadow
    @Final
    protected BlockRenderInfo blockInfo;

    /**
     * At TAIL, so apply's vertex changes come last and shadeQuad cannot overwrite them.
     */
    @Inject(
            method = "shadeQuad",
            at = @At("TAIL"),
            remap = false
    )
    private void jalvera$vertexLight(MutableQuadViewImpl quad, boolean vanilla, boolean ao, boolean emissive, CallbackInfo ci) {
        // Emissive quads keep the lighting shadeQuad gave them.
        if (emissive) return;

        // Re-light non-emissive quads per vertex after the default shading.
        GymVertexLight.apply(quad, blockInfo.blockView, blockInfo.blockPos);
    }
}
