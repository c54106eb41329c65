/* Stand-in for Minecraft's VoxelShape. */
package net.minecraft;

import java.util.List;

public record class_265(List<class_238> boxes) {
    /**
     * Returns this unchanged; Minecraft merges adjacent boxes.
     */
    public class_265 method_1097() { return this; }
    public boolean method_1110() { return boxes.isEmpty(); }

    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("Empty shape");
        return boxes.stream().reduce((a, b) -> new class_238(Math.min(a.minX(), b.minX()), Math.min(a.minY(), b.minY()), Math.min(a.minZ(), b.minZ()),
                Math.max(a.maxX(), b.maxX()), Math.max(a.maxY(), b.maxY()), Math.max(a.maxZ(), b.maxZ()))).get();
    }
}
