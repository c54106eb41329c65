/* Stand-in for Minecraft's WorldBorder. */
package net.minecraft;

public class class_2784 {
    public double radius = 29999984;

    public boolean method_11952(class_2338 pos) { return Math.abs(pos.x + 0.5) < radius && Math.abs(pos.z + 0.5) < radius; }
}
