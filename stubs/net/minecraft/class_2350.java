/* Stand-in for Minecraft's Direction. */
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0), field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1), field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    private final String name;
    final int x, y, z;

    class_2350(String name, int x, int y, int z) { this.name = name; this.x = x; this.y = y; this.z = z; }

    public static class_2350 method_10147(float x, float y, float z) {
        class_2350 nearest = field_11043;
        for (class_2350 d : values())
            if (x * d.x + y * d.y + z * d.z > x * nearest.x + y * nearest.y + z * nearest.z) nearest = d;
        return nearest;
    }

    public String toString() { return name; }
}
