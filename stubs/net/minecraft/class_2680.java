/* Stand-in for Minecraft's BlockState. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    class_2680(class_2248 block, Map<class_2769<?>, Object> values) { this.block = block; this.values = values; }

    public class_2248 getBlock() { return block; }

    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        if (!values.containsKey(property) || !property.values.contains(value))
            throw new IllegalArgumentException(property.name + "=" + value + " on " + this);
        Map<class_2769<?>, Object> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return new class_2680(block, next);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) { return (T)values.get(property); }

    public boolean method_27852(class_2248 other) { return block == other; }
    /**
     * Only this one air block counts; Minecraft also treats cave and void air as air.
     */
    public boolean method_45474() { return block == class_2246.field_10124; }
    public class_2680 method_26186(class_2470 rotation) { return block.method_9598(this, rotation); }
    public int method_26193(class_1922 view, class_2338 pos) { return block.method_9505(this, view, pos); }
    public int method_26213() { return block.settings.luminance; }

    /** The properties as a blockstate file names a variant: sorted by name, "facing=east,part=0". */
    public String properties() {
        return values.entrySet().stream().map(e -> e.getKey().name + "=" + e.getValue()).sorted().collect(Collectors.joining(","));
    }

    /**
     * Value equality, as with() makes new instances; Minecraft shares one instance per state.
     */
    public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }
    public int hashCode() { return values.hashCode(); }
    public String toString() { return class_7923.field_41175.getId(block) + "[" + properties() + "]"; }
}
