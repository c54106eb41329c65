/*
 * Sets up the client side of the catalog blocks. Each block's render layer follows its translucent
 * flag, and models in the mod's namespace that carry a quads array are loaded by a custom plugin.
 * Files are read on the supplied executor and kept by id, and the resolver then answers only those
 * ids. Baking a MeshModel turns each listed quad into vertex data rotated by the bake state. The
 * resulting StaticModel emits its quads tagged for GymVertexLight, so their light is sampled per
 * vertex rather than per face.
 */
package studio.jalvera.gym;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.PreparableModelLoadingPlugin;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1100;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_7775;
import net.minecraft.class_793;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.joml.Vector3f;

public final class GymModels implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // JalveraGym.onInitialize must already have filled the block map, or block() returns null
        // here.
        JalveraGym.catalog().forEach(row -> BlockRenderLayerMap.INSTANCE.putBlock(
                JalveraGym.block(row.key()),
                row.translucent() ? class_1921.method_23583() : class_1921.method_23581()));
        PreparableModelLoadingPlugin.register((resources, executor) -> CompletableFuture.supplyAsync(() -> {
            Map<class_2960, class_1100> models = new HashMap<>();
            // Ids arrive with the models/ folder and the .json suffix, so models/block/x.json is
            // stored as block/x. Only files with a quads array are kept; the others are left to
            // ordinary loading.
            resources.method_14488("models", id -> id.method_12836().equals(JalveraGym.ID) && id.method_12832().endsWith(".json"))
                    .forEach((id, resource) -> {
                        try (BufferedReader reader = resource.method_43039()) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            // strip the "models/" prefix and ".json" suffix
                            if (json.has("quads"))
                                models.put(new class_2960(id.method_12836(), id.method_12832().substring(7, id.method_12832().length() - 5)), new MeshModel(json));
                        } catch (Exception e) {
                            // Any unreadable or malformed file fails the whole load, naming its
                            // id.
                            throw new IllegalStateException("Cannot load JalveRa model " + id, e);
                        }
                    });
            return models;
        }, executor), (loaded, context) -> context.resolveModel().register(ctx -> loaded.get(ctx.id())));
    }

    /**
     * Keeps the raw JSON because the quads array is read only here. base is parsed from the same
     * text and supplies texture names, parent resolution, the particle texture and the display
     * transforms.
     */
    public static final class MeshModel implements class_1100 {
        final JsonObject json;
        final class_793 base;

        public MeshModel(JsonObject json) {
            this.json = json;
            this.base = class_793.method_3430(json.toString());
        }

        public Collection<class_2960> method_4755() { return List.of(); }
        public void method_45785(Function<class_2960, class_1100> resolver) { base.method_45785(resolver); }

        public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> sprites, class_3665 state, class_2960 location) {
            List<class_777> quads = new ArrayList<>();
            class_1058 particle = sprites.apply(base.method_24077("particle"));
            for (JsonElement entry : json.getAsJsonArray("quads")) {
                JsonObject face = entry.getAsJsonObject();
                class_1058 sprite = sprites.apply(base.method_24077(face.get("t").getAsString()));
                int[] vertices = new int[32];
                Vector3f[] points = new Vector3f[4];
                for (int i = 0; i < 4; ++i) {
                    JsonArray p = face.getAsJsonArray("p").get(i).getAsJsonArray();
                    // Points are in pixel units. Centring them on the origin makes the bake
                    // rotation turn about the block's middle before they are shifted back: a point
                    // at (16, 0, 8) becomes (0.5, -0.5, 0), is rotated, then moved by +0.5 on each
                    // axis.
                    points[i] = new Vector3f(p.get(0).getAsFloat() / 16.0f - 0.5f,
                            p.get(1).getAsFloat() / 16.0f - 0.5f,
                            p.get(2).getAsFloat() / 16.0f - 0.5f);
                    state.method_3509().method_22936().transformPosition(points[i]);
                    points[i].add(0.5f, 0.5f, 0.5f);
                }
                Vector3f normal;
                // A given normal is rotated as a direction. Otherwise it is the cross product of
                // (p1 - p0) and (p2 - p0), so the winding of the first three points decides which
                // way it faces.
                if (face.has("normal")) {
                    JsonArray n = face.getAsJsonArray("normal");
                    normal = new Vector3f(n.get(0).getAsFloat(), n.get(1).getAsFloat(), n.get(2).getAsFloat());
                    state.method_3509().method_22936().transformDirection(normal);
                } else {
                    normal = new Vector3f(points[1]).sub(points[0]).cross(new Vector3f(points[2]).sub(points[0])).normalize();
                }
                // Each component is scaled to -127..127 and kept as its low byte: x in bits 0-7, y
                // in 8-15, z in 16-23. For (0, -1, 0), y = -127 is stored as 129, giving 0x8100.
                int packedNormal = ((int)(normal.x * 127.0f) & 255) | (((int)(normal.y * 127.0f) & 255) << 8) | (((int)(normal.z * 127.0f) & 255) << 16);
                for (int i = 0; i < 4; ++i) {
                    JsonArray uv = face.getAsJsonArray("uv").get(i).getAsJsonArray();
                    // Each vertex takes eight ints: x, y, z as float bits, -1 in slot 3, the atlas
                    // u and v, 0 in slot 6 and the packed normal in slot 7. JSON uv values are
                    // multiplied by 16 before the sprite maps them into its atlas region.
                    int n = i * 8;
                    vertices[n] = Float.floatToRawIntBits(points[i].x);
                    vertices[n + 1] = Float.floatToRawIntBits(points[i].y);
                    vertices[n + 2] = Float.floatToRawIntBits(points[i].z);
                    vertices[n + 3] = -1;
                    vertices[n + 4] = Float.floatToRawIntBits(sprite.method_4580(uv.get(0).getAsFloat() * 16.0f));
                    vertices[n + 5] = Float.floatToRawIntBits(sprite.method_4570(uv.get(1).getAsFloat() * 16.0f));
                    vertices[n + 6] = 0;
                    vertices[n + 7] = packedNormal;
                }
                quads.add(new class_777(vertices, -1, class_2350.method_10147(normal.x, normal.y, normal.z), sprite, true));
            }
            return new StaticModel(List.copyOf(quads), particle, base.method_3443());
        }
    }

    /**
     * All quads are returned only for a null side, so none is dropped by culling against a
     * neighbour. Since isVanillaAdapter is false, emitBlockQuads is used instead of these lists.
     */
    record StaticModel(List<class_777> faces, class_1058 particle, class_809 transforms) implements class_1087, FabricBakedModel {
        public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) { return side == null ? faces : List.of(); }
        public boolean method_4708() { return true; }
        public boolean isVanillaAdapter() { return false; }

        /**
         * Each quad is copied with an ambient-occlusion material and tagged so
         * GymVertexLight.apply relights it; the per-vertex normals are then set again from slot 7.
         */
        public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos, Supplier<class_5819> random, RenderContext context) {
            RenderMaterial material = RendererAccess.INSTANCE.getRenderer().materialFinder().ambientOcclusion(TriState.TRUE).find();
            QuadEmitter emitter = context.getEmitter();
            for (class_777 face : faces) {
                emitter.fromVanilla(face, material, null);
                emitter.tag(GymVertexLight.TAG);
                int[] vertices = face.method_3357();
                for (int i = 0; i < 4; ++i) {
                    int normal = vertices[i * 8 + 7];
                    // Casting each byte back to byte restores its sign, so 129 becomes -127 and
                    // reads as -1.0.
                    emitter.normal(i, (byte)(normal & 255) / 127.0f, (byte)((normal >>> 8) & 255) / 127.0f, (byte)((normal >>> 16) & 255) / 127.0f);
                }
                emitter.emit();
            }
        }

        public boolean method_4712() { return true; }
        public boolean method_24304() { return false; }
        public boolean method_4713() { return false; }
        public class_1058 method_4711() { return particle; }
        public class_809 method_4709() { return transforms; }
        public class_806 method_4710() { return class_806.field_4292; }
    }
}
