/* Stand-in for Minecraft's AbstractBlock. */
package net.minecraft;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}
    public class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
    public int method_9505(class_2680 state, class_1922 view, class_2338 pos) { return settings.opaque ? 15 : 0; }

    public static class class_2251 {
        boolean opaque = true;
        int luminance;

        public static class_2251 method_9637() { return new class_2251(); }
        /**
         * This and the next four setters keep nothing, where Minecraft stores each; only opacity
         * and luminance reach the block here.
         */
        public class_2251 method_9632(float strength) { return this; }
        public class_2251 method_22488() { opaque = false; return this; }
        public class_2251 method_9626(class_2498 sounds) { return this; }
        public class_2251 method_50012(class_3619 behavior) { return this; }
        public class_2251 method_26243(class_4973 suffocates) { return this; }
        public class_2251 method_26236(class_4973 solidBlock) { return this; }
        public class_2251 luminance(int luminance) { this.luminance = luminance; return this; }
    }

    public interface class_4973 {
        boolean test(class_2680 state, class_1922 view, class_2338 pos);
    }
}
