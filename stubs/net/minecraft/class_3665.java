/* Stand-in for Minecraft's ModelBakeSettings. */
package net.minecraft;

public interface class_3665 {
    class_4590 method_3509();
}
