/* Stand-in for Minecraft's World: states in a map, a fixed sky light, block light falling by one a block. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_4538, class_1920 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final class_2784 border = new class_2784();

    public class_1937(boolean isClient) { field_9236 = isClient; }

    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    /**
     * Takes no update flags and notifies no neighbors, unlike Minecraft; only the old block's
     * removal hook runs.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        states.put(new class_2338(pos.x, pos.y, pos.z), state);
        old.getBlock().method_9536(old, this, pos, state, false);
        return true;
    }

    /**
     * Fixed bounds here; Minecraft takes them from the dimension.
     */
    public boolean method_31606(class_2338 pos) { return pos.y < -64 || pos.y >= 320; }
    public class_2784 method_8621() { return border; }
    /** No entity lives in this world, so none is in the way. */
    public boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) { return true; }
    public boolean method_8505(class_1657 player, class_2338 pos) { return border.method_11952(pos); }

    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9284) return 15;
        int light = 0;
        for (Map.Entry<class_2338, class_2680> e : states.entrySet()) {
            class_2338 p = e.getKey();
            light = Math.max(light, e.getValue().method_26213() - Math.abs(p.x - pos.x) - Math.abs(p.y - pos.y) - Math.abs(p.z - pos.z));
        }
        return light;
    }
}
