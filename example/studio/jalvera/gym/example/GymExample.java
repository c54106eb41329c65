/*
 * One short session of play, run by the loader stand-in once the mod has started: places two
 * benches with the registered block item, is refused a taken cell, breaks a part of one bench,
 * prints shapes, turns and mirrors a state, lists the functional blocks tab and the render layers,
 * then bakes the placed bench's model and renders it beside a lamp, printing each vertex's light.
 */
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
        place(new class_2338(0, 64, 0));
        place(second);
        place(new class_2338(0, 64, -1));
        WORLD.method_8501(new class_2338(0, 64, 1), class_2246.field_10124.method_9564());
        System.out.println("break (0, 64, 1):" + cells());

        for (class_2350 facing : new class_2350[] { class_2350.field_11043, class_2350.field_11034 }) {
            class_2680 part = bench.partState(1, facing);
            System.out.println(part + " outline " + bench.method_9530(part, WORLD, second, class_3726.method_16194()).boxes()
                    + ", collision " + bench.method_9549(part, WORLD, second, class_3726.method_16194()).boxes());
        }
        class_2680 root = WORLD.method_8320(second);
        System.out.println(root + " turned clockwise " + root.method_26186(class_2470.field_11463) + ", mirrored front to back "
                + bench.method_9569(root, class_2415.field_11301));

        System.out.print("functional blocks tab:");
        ItemGroupEvents.entries(class_5321.method_29179(class_7923.field_44687.method_30517(), new class_2960("functional_blocks")))
                .forEach(stack -> System.out.print(" " + class_7923.field_41178.getId(stack.item())));
        BlockRenderLayerMap.INSTANCE.layers.forEach((block, layer) -> System.out.print("\n" + class_7923.field_41175.getId(block) + " renders " + layer.name()));

        ModelLoader models = new ModelLoader(new class_3300(Path.of(GymExample.class.getResource("/assets").toURI())));
        System.out.println("\nvariant of " + root + ": " + models.variant(root) + "; a lamp of light 15 stands at (2, 65, 1)");
        WORLD.method_8501(new class_2338(2, 65, 1), new class_2248(class_4970.class_2251.method_9637().luminance(15)).method_9564());
        AbstractBlockRenderContext context = new AbstractBlockRenderContext();
        context.render(WORLD, root, second, (FabricBakedModel)models.bake(root));
        for (AbstractBlockRenderContext.Emitted quad : context.quads) {
            System.out.print("quad:");
            for (int v = 0; v < 4; ++v)
                System.out.printf(" (%.1f %.1f %.1f) light %06X", quad.positions()[v * 3], quad.positions()[v * 3 + 1], quad.positions()[v * 3 + 2], quad.lightmaps()[v]);
            System.out.println();
        }
    }

    private static void place(class_2338 pos) {
        class_1747 item = (class_1747)class_7923.field_41178.get(new class_2960(JalveraGym.ID, "bench"));
        boolean placed = item.place(new class_1750(WORLD, new class_1657(), JalveraGym.stack("bench"), pos, class_2350.field_11036, class_2350.field_11034));
        System.out.println("place a bench facing east at " + pos + ": " + (placed ? "placed" : "refused") + cells());
    }

    private static String cells() {
        StringBuilder cells = new StringBuilder();
        for (int x = -1; x < 3; ++x)
            for (int z = -1; z < 3; ++z)
                if (!WORLD.method_8320(new class_2338(x, 64, z)).method_45474())
                    cells.append("\n  (").append(x).append(", 64, ").append(z).append(") ").append(WORLD.method_8320(new class_2338(x, 64, z)));
        return cells.toString();
    }
}
