/* Stand-in for Minecraft's Sprite. */
package net.minecraft;

public record class_1058(class_2960 texture, float u0, float v0, float u1, float v1) {
    public float method_4580(float f) { return u0 + (u1 - u0) * f / 16; }
    public float method_4570(float f) { return v0 + (v1 - v0) * f / 16; }
}
