/* Stand-in for Minecraft's BakedQuad. */
package net.minecraft;

public record class_777(int[] method_3357, int colorIndex, class_2350 face, class_1058 sprite, boolean shade) {}
