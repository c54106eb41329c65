/* Each job of the mod, then the rules they rest on, each run by InLoader inside the loader stand-in. */
package studio.jalvera.gym;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MutableQuadViewImpl;
import net.fabricmc.fabric.impl.client.indigo.renderer.render.AbstractBlockRenderContext;
import net.fabricmc.loader.Launcher;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.*;

@ExtendWith(GymTest.InLoader.class)
public class GymTest {
    static class InLoader implements InvocationInterceptor {
        public void interceptTestMethod(Invocation<Void> test, ReflectiveInvocationContext<Method> method, ExtensionContext context) throws Throwable {
            test.skip();
            Class<?> copy = Launcher.LOADER.loadClass(GymTest.class.getName());
            Method run = copy.getDeclaredMethod(method.getExecutable().getName());
            run.setAccessible(true);
            try {
                run.invoke(copy.getConstructor().newInstance());
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    static final class_2350 N = class_2350.field_11043, E = class_2350.field_11034, S = class_2350.field_11035;
    final class_1937 world = new class_1937(false);
    class_1657 player = new class_1657();
    final GymBlock bench = JalveraGym.block("bench"), mirror = JalveraGym.block("mirror");
    final class_2680 stone = new class_2248(class_4970.class_2251.method_9637()).method_9564();
    final class_2338 root = new class_2338(1, 64, 0);

    boolean place(String key, int x, int y, int z, class_2350 facing) {
        class_1747 item = (class_1747)class_7923.field_41178.get(new class_2960(JalveraGym.ID, key));
        return item.place(new class_1750(world, player, JalveraGym.stack(key), new class_2338(x, y, z), class_2350.field_11036, facing));
    }

    class_2680 at(int x, int y, int z) { return world.method_8320(new class_2338(x, y, z)); }
    void set(int x, int y, int z, class_2680 state) { world.method_8501(new class_2338(x, y, z), state); }

    ModelLoader models() throws Exception { return new ModelLoader(new class_3300(Path.of(GymTest.class.getResource("/assets").toURI()))); }

    /** The state's model rendered at pos, with a lamp of light 15 two cells above root. */
    AbstractBlockRenderContext render(class_2680 state, class_2338 pos) throws Exception {
        set(1, 66, 0, new class_2248(class_4970.class_2251.method_9637().luminance(15)).method_9564());
        AbstractBlockRenderContext context = new AbstractBlockRenderContext();
        context.render(world, state, pos, (GymModels.StaticModel)models().bake(state));
        return context;
    }

    @Test
    void startRegistersEachRowAndFillsTheTabInOrder() {
        List<class_2960> ids = List.of(new class_2960("jalvera_gym:bench"), new class_2960("jalvera_gym:mirror"));
        assertEquals(List.of(bench, mirror), ids.stream().map(class_7923.field_41175::get).toList());
        class_5321<class_1761> tab = class_5321.method_29179(class_7923.field_44687.method_30517(), new class_2960("functional_blocks"));
        assertEquals(ids, ItemGroupEvents.entries(tab).stream().map(stack -> class_7923.field_41178.getId(stack.item())).toList());
    }

    @Test
    void placingWritesEveryCellTurnedByTheFacing() {
        assertTrue(place("bench", 0, 64, 0, E));
        assertEquals(bench.partState(0, E), at(0, 64, 0));
        assertEquals(bench.partState(1, E), at(0, 64, 1));
    }

    @Test
    void replacingOnePartClearsTheWholeAssembly() {
        place("bench", 0, 64, 0, E);
        set(0, 64, 1, stone);
        assertTrue(at(0, 64, 0).method_45474());
    }

    @Test
    void shapesFollowThePartAndFacing() {
        class_3726 context = class_3726.method_16194();
        assertEquals(List.of(new class_238(0, 0, 0, 0.125, 1, 1)), mirror.method_9530(mirror.partState(0, E), world, root, context).boxes());
        assertEquals(List.of(new class_238(0, 0, 0, 1, 0.5, 1), new class_238(0, 0.5, 0, 0.25, 1, 1)), bench.method_9549(bench.partState(1, E), world, root, context).boxes());
        assertTrue(bench.method_9530(bench.partState(2, E), world, root, context).method_1110());
    }

    @Test
    void rotateAndMirrorTurnTheFacing() {
        assertEquals(bench.partState(1, S), bench.partState(1, E).method_26186(class_2470.field_11463));
        assertEquals(bench.partState(1, S), bench.method_9569(bench.partState(1, N), class_2415.field_11300));
    }

    @Test
    void clientStartGivesTranslucentRowsTheTranslucentLayer() {
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.layers.get(bench));
        assertEquals(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.layers.get(mirror));
    }

    @Test
    void quadsModelIsLoadedByThePluginAndBakedTurned() throws Exception {
        List<class_777> quads = ((GymModels.StaticModel)models().bake(bench.partState(0, E))).faces();
        int[] top = quads.get(0).method_3357();
        assertArrayEquals(new int[] { Float.floatToIntBits(1), Float.floatToIntBits(0.5f), 0 }, new int[] { top[0], top[1], top[2] });
        assertEquals(class_2350.field_11036, quads.get(0).face());
        assertEquals(E, quads.get(1).face());
        assertEquals(0x7F, quads.get(1).method_3357()[7]);
    }

    @Test
    void renderingRelightsEachVertexThroughTheMixin() throws Exception {
        AbstractBlockRenderContext context = render(bench.partState(1, class_2350.field_11039), root);
        assertEquals(0xF000BC, context.quads.get(0).lightmaps()[0]);
        assertEquals(-1f, context.quads.get(0).normals()[0]);
    }

    @Test
    void badCatalogStopsLoading() {
        String part = "{'offset': [0, 0, 0], 'boxes': []}";
        for (String parts : new String[] { null, "'key': 'Bench', 'parts': [" + part, "'key': 'a', 'parts': [" + part + "]}, {'key': 'a', 'parts': [" + part,
                "'key': 'a', 'parts': [", "'key': 'a', 'parts': [" + (part + ",").repeat(36) + part, "'key': 'a', 'parts': [" + part.replace("[0", "[1") }) {
            ClassLoader loader = new Launcher.Woven(Launcher.class.getClassLoader()) {
                public InputStream getResourceAsStream(String name) { return parts == null ? null : new ByteArrayInputStream(("[{" + parts + "]}]").getBytes()); }
            };
            Throwable e = assertThrows(ExceptionInInitializerError.class, () -> Class.forName(JalveraGym.class.getName(), true, loader));
            assertInstanceOf(IllegalStateException.class, e.getCause(), parts);
        }
    }

    @Test
    void placementIsRefusedWhenAnyCellIsBlocked() {
        set(0, 64, 1, stone);
        world.method_8621().radius = 10;
        assertFalse(place("bench", 0, 64, 0, E));
        assertFalse(place("mirror", 3, 319, 3, N));
        player.allowModifyWorld = false;
        assertFalse(place("bench", 3, 64, 3, N));
        player = null;
        assertFalse(place("bench", 9, 64, 3, N));
    }

    @Test
    void removalSkipsCellsOfOtherAssembliesAndUnknownParts() {
        place("bench", 0, 64, 0, E);
        set(0, 64, 1, bench.partState(0, N));
        set(0, 64, 0, stone);
        assertEquals(bench.partState(0, N), at(0, 64, 1));
        set(5, 64, 5, bench.partState(7, N));
        assertDoesNotThrow(() -> set(5, 64, 5, stone));
    }

    @Test
    void vertexLightLeavesOutOpaqueCellsAndEmissiveOrUntaggedQuads() throws Exception {
        set(0, 64, -1, stone);
        AbstractBlockRenderContext context = render(bench.partState(0, N), root);
        assertEquals(0xF000C5, context.quads.get(0).lightmaps()[0]);
        MutableQuadViewImpl quad = (MutableQuadViewImpl)context.getEmitter();
        context.shadeQuad(quad, false, true, true);
        assertEquals(0xF000F0, quad.lightmaps[0]);
        quad.tag(0);
        quad.emit();
        assertEquals(0xF000D0, context.quads.get(2).lightmaps()[0]);
        for (int x = 4; x < 6; ++x)
            for (int z = -1; z < 1; ++z) set(x, 64, z, stone);
        assertEquals(0xF00090, render(bench.partState(0, N), new class_2338(5, 64, 0)).quads.get(0).lightmaps()[0]);
    }

    @Test
    void modelLoadingLeavesPlainFilesAloneAndFailsOnMalformedOnes() throws Exception {
        assertInstanceOf(class_793.class, models().load(new class_2960("jalvera_gym:block/mirror")));
        Path models = Files.createDirectories(Files.createTempDirectory("assets").resolve("jalvera_gym/models"));
        Files.writeString(models.resolve("bad.json"), "{\"quads\": [");
        Exception e = assertThrows(Exception.class, () -> new ModelLoader(new class_3300(models.getParent().getParent())));
        assertTrue(e.getMessage().contains("jalvera_gym:models/bad.json"), e.getMessage());
    }
}
