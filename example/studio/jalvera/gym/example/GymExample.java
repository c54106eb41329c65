/* A short session of play once the loader stand-in has started the mod, printing what the mod did. */
package studio.jalvera.gym.example;

import java.nio.file.Path;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.impl.client.indigo.renderer.render.AbstractBlockRenderContext;
import net.minecraft.*;
import studio.jalvera.gym.GymBlock;
import studio.jalvera.gym.JalveraGym;

public final class GymExample {
    private static final class_1937 WORLD = new class_1937(false);

    public static void main(String[] args) throws Exception {
        GymBlock bench = JalveraGym.block("bench");
        class_2338 second = new class_2338(1, 64, 0);
        for (class_2338 pos : new class_2338[] { new class_2338(0, 64, 0), second, new class_2338(0, 64, -1) }) {
            class_1750 use = new class_1750(WORLD, new class_1657(), JalveraGym.stack("bench"), pos, class_2350.field_11036, class_2350.field_11034);
            System.out.println("bench facing east at " + pos + ": " + (((class_1747)use.method_8041().item()).place(use) ? "placed" : "refused"));
        }
        print("placed");
        WORLD.method_8501(new class_2338(0, 64, 1), class_2246.field_10124.method_9564());
        print("after breaking (0, 64, 1)");

        for (class_2350 facing : new class_2350[] { class_2350.field_11043, class_2350.field_11034 })
            System.out.println(bench.partState(1, facing) + " outline " + bench.method_9530(bench.partState(1, facing), WORLD, second, class_3726.method_16194()));
        class_2680 root = WORLD.method_8320(second);
        System.out.println(root + " turned clockwise " + root.method_26186(class_2470.field_11463) + ", mirrored " + bench.method_9569(root, class_2415.field_11301));
        ItemGroupEvents.entries(class_5321.method_29179(class_7923.field_44687.method_30517(), new class_2960("functional_blocks")))
                .forEach(stack -> System.out.println("functional blocks tab: " + class_7923.field_41178.getId(stack.item())));
        BlockRenderLayerMap.INSTANCE.layers.forEach((block, layer) -> System.out.println(class_7923.field_41175.getId(block) + " renders " + layer.name()));

        ModelLoader models = new ModelLoader(new class_3300(Path.of(GymExample.class.getResource("/assets").toURI())));
        System.out.println("variant of " + root + ": " + models.variant(root) + "; a lamp of light 15 at (2, 65, 1)");
        WORLD.method_8501(new class_2338(2, 65, 1), new class_2248(class_4970.class_2251.method_9637().luminance(15)).method_9564());
        AbstractBlockRenderContext context = new AbstractBlockRenderContext();
        context.render(WORLD, root, second, (FabricBakedModel)models.bake(root));
        for (AbstractBlockRenderContext.Emitted quad : context.quads)
            System.out.printf("quad vertex lights %06X %06X %06X %06X%n", quad.lightmaps()[0], quad.lightmaps()[1], quad.lightmaps()[2], quad.lightmaps()[3]);
    }

    private static void print(String title) {
        for (int i = 0; i < 4; ++i) System.out.println(title + ": (" + i / 2 + ", 64, " + i % 2 + ") " + WORLD.method_8320(new class_2338(i / 2, 64, i % 2)));
    }
}
