/* Stand-in for Minecraft's VoxelShapes. */
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public final class class_259 {
    public static class_265 method_1073() { return new class_265(List.of()); }
    public static class_265 method_1078(class_238 box) { return new class_265(List.of(box)); }

    public static class_265 method_1082(class_265 a, class_265 b, class_247 function) {
        // Ignores the function and just concatenates the boxes, unlike Minecraft, which applies it
        // cell by cell.
        return new class_265(Stream.concat(a.boxes().stream(), b.boxes().stream()).toList());
    }
}
