/* Stand-in for Minecraft's AffineTransformation. */
package net.minecraft;

import org.joml.Matrix4f;

public record class_4590(Matrix4f method_22936) {}
