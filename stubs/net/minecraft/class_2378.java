/* Stand-in for Minecraft's Registry. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    class_2378(String name) { key = new class_5321<>(new class_2960("root"), new class_2960(name)); }

    public class_5321<? extends class_2378<T>> method_30517() { return key; }
    public T get(class_2960 id) { return entries.get(id); }

    public class_2960 getId(T entry) {
        return entries.entrySet().stream().filter(e -> e.getValue() == entry).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.value(), entry);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // Never freezes, unlike Minecraft, whose registries reject entries after bootstrap; here
        // only a reused id throws.
        if (registry.entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate id " + id);
        return entry;
    }
}
