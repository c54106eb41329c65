/*
 * Reads the gym block catalog from the mod's bundled JSON when the class loads, and registers one
 * block and one block item per row during mod initialization. Validation runs before any
 * registration, so a bad catalog stops loading instead of registering only part of it. The block
 * and item maps keep catalog order and serve block(), stack() and the client code by key.
 */
package studio.jalvera.gym;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

import org.slf4j.LoggerFactory;

public final class JalveraGym implements ModInitializer {
    public static final String ID = "jalvera_gym";
    /**
     * offset is x, y, z in blocks from the root for the north facing; each entry in boxes is x1,
     * y1, z1, x2, y2, z2 in pixels.
     */
    public record Part(int[] offset, double[] box, double[][] boxes) {}
    public record Definition(String key, Part[] parts, boolean translucent) {}

    /**
     * Built during class initialization, so a missing or invalid catalog fails there.
     */
    private static final List<Definition> CATALOG = load();
    private static final Map<String, GymBlock> BLOCKS = new LinkedHashMap<>();
    private static final Map<String, class_1747> ITEMS = new LinkedHashMap<>();

    public static List<Definition> catalog() { return CATALOG; }
    public static GymBlock block(String key) { return BLOCKS.get(key); }
    public static class_1799 stack(String key) { return new class_1799(ITEMS.get(key)); }

    private static List<Definition> load() {
        InputStream stream = JalveraGym.class.getResourceAsStream("/assets/jalvera_gym/catalog.json");
        if (stream == null) throw new IllegalStateException("Missing JalveRa catalog");
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            Definition[] rows = new Gson().fromJson(reader, Definition[].class);
            HashSet<String> keys = new HashSet<>();
            for (Definition row : rows) {
                // Keys must be lowercase letters, digits and underscores, and a second use of the
                // same key fails because add returns false.
                if (!row.key().matches("[a-z0-9_]+") || !keys.add(row.key())) throw new IllegalStateException("Invalid block ID");
                // At most 36 parts are allowed, matching the PART range, and part 0 must sit at
                // (0, 0, 0) because GymBlock treats it as the root.
                if (row.parts().length < 1 || row.parts().length > 36 || !Arrays.equals(row.parts()[0].offset(), new int[3]))
                    throw new IllegalStateException("Invalid block parts: " + row.key());
            }
            return List.copyOf(Arrays.asList(rows));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onInitialize() {
        for (Definition definition : CATALOG) {
            class_2960 id = new class_2960(ID, definition.key());
            class_5321<class_2248> blockKey = class_5321.method_29179(class_7923.field_41175.method_30517(), id);
            class_4970.class_2251 properties = class_4970.class_2251.method_9637().method_9632(1.0f).method_22488()
                    .method_9626(class_2498.field_11533).method_50012(class_3619.field_15972)
                    .method_26243((s, l, p) -> false).method_26236((s, l, p) -> false);
            GymBlock block = class_2378.method_39197(class_7923.field_41175, blockKey, new GymBlock(definition, properties));
            // The item is registered under the same id as its block.
            class_1747 item = new class_1747(block, new class_1792.class_1793());
            class_2378.method_10230(class_7923.field_41178, id, item);
            BLOCKS.put(definition.key(), block);
            ITEMS.put(definition.key(), item);
        }
        // Items join the functional blocks tab in catalog order.
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7923.field_44687.method_30517(), new class_2960("minecraft:functional_blocks")))
                .register(output -> CATALOG.forEach(row -> output.method_45420(stack(row.key()))));
        LoggerFactory.getLogger(ID).info("Registered {} standalone Gym blocks", CATALOG.size());
    }
}
