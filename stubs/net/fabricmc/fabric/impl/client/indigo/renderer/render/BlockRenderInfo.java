/* Stand-in for Indigo's BlockRenderInfo. */
package net.fabricmc.fabric.impl.client.indigo.renderer.render;

import net.minecraft.*;

public class BlockRenderInfo {
    public class_1920 blockView;
    public class_2338 blockPos;
}
