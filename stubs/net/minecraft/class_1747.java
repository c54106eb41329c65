/* Stand-in for Minecraft's BlockItem; place() is the game using it on a block. */
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); this.block = block; }

    public boolean place(class_1750 context) {
        class_2680 state = block.method_9605(context);
        if (state == null || !context.method_8045().method_8501(context.method_8037(), state)) return false;
        block.method_9567(context.method_8045(), context.method_8037(), state, context.method_8036(), context.method_8041());
        return true;
    }
}
