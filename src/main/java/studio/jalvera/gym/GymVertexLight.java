/*
 * Relights quads carrying TAG by sampling the light around each vertex's world position, instead
 * of lighting them per face. Each vertex is shifted half a block so that whole numbers land on
 * block centres. The sky and block light of the eight nearest cells are then blended by distance
 * and packed into the quad's lightmap.
 */
package studio.jalvera.gym;

import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.minecraft.class_1920;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class GymVertexLight {
    public static final int TAG = 0x594F4847;

    /**
     * Rounding to five decimals removes float error, so a vertex meant to sit at 3.5 but computed
     * as 3.4999999 still maps to 3.0 after the half-block shift.
     */
    private static double coordinate(double value) {
        return Math.rint(value * 100000.0D) / 100000.0D - 0.5D;
    }

    public static void apply(MutableQuadView quad, class_1920 level, class_2338 origin) {
        if (quad.tag() != TAG) return;
        class_2338.class_2339 sample = new class_2338.class_2339();
        for (int v = 0; v < 4; ++v) {
            double x = coordinate((double)origin.method_10263() + quad.x(v));
            double y = coordinate((double)origin.method_10264() + quad.y(v));
            double z = coordinate((double)origin.method_10260() + quad.z(v));
            int bx = (int)Math.floor(x), by = (int)Math.floor(y), bz = (int)Math.floor(z);
            double fx = x - bx, fy = y - by, fz = z - bz;
            double sky = 0.0D, block = 0.0D, total = 0.0D;
            // trilinear blend of the light in the eight surrounding blocks
            for (int dx = 0; dx < 2; ++dx)
                for (int dy = 0; dy < 2; ++dy)
                    for (int dz = 0; dz < 2; ++dz) {
                        double weight = (dx == 0 ? 1.0D - fx : fx) * (dy == 0 ? 1.0D - fy : fy) * (dz == 0 ? 1.0D - fz : fz);
                        if (weight <= 0.0D) continue;
                        sample.method_10103(bx + dx, by + dy, bz + dz);
                        class_2680 state = level.method_8320(sample);
                        // Only cells that pass light or emit it count, so an opaque neighbour does
                        // not darken the vertex; the sums are later divided by total to
                        // renormalise the weights.
                        if (state.method_26193(level, sample) <= 0 || state.method_26213() != 0) {
                            sky += weight * level.method_8314(class_1944.field_9284, sample);
                            block += weight * Math.max(level.method_8314(class_1944.field_9282, sample), state.method_26213());
                            total += weight;
                        }
                    }
            // When every corner is excluded, the light of the single nearest cell is used.
            if (total == 0.0D) {
                sample.method_10103((int)Math.floor(x + 0.5D), (int)Math.floor(y + 0.5D), (int)Math.floor(z + 0.5D));
                sky = level.method_8314(class_1944.field_9284, sample);
                block = Math.max(level.method_8314(class_1944.field_9282, sample), level.method_8320(sample).method_26213());
                total = 1.0D;
            }
            // Averages are clamped to 0..15 and scaled by 16; sky 12.5 and block 3 give 200 and
            // 48, packed as (200 << 16) | 48.
            int s = (int)Math.round(Math.max(0.0D, Math.min(15.0D, sky / total)) * 16.0D);
            int b = (int)Math.round(Math.max(0.0D, Math.min(15.0D, block / total)) * 16.0D);
            quad.lightmap(v, (s << 16) | b);
        }
    }
}
