/*
 * Builds one multi-cell structure out of cells of this block, each holding a PART index and a
 * shared FACING. Part 0 is the root, and offset() rotates each part's stored offset by the facing,
 * so placing, filling and removing agree on where every cell sits. Placement checks all cells
 * before accepting the root, and the placed root then writes the other parts. Replacing any part
 * walks back to the root and clears each cell that still matches. The removing set is shared
 * across those nested calls, so a cleared cell does not start a new pass.
 */
package studio.jalvera.gym;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_247;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

public final class GymBlock extends class_2248 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2758 PART = class_2758.method_11867("part", 0, 35);
    private final JalveraGym.Definition definition;
    /**
     * Shapes are indexed [part][turns(facing)]. Rows past the definition's part count stay empty,
     * so a PART value with no definition still finds a shape.
     */
    private final class_265[][] collision = new class_265[36][4];
    private final class_265[][] outline = new class_265[36][4];
    private final Set<Assembly> removing = new HashSet<>();

    public GymBlock(JalveraGym.Definition definition, class_4970.class_2251 properties) {
        super(properties);
        this.definition = definition;
        for (int part = 0; part < 36; ++part)
            for (int turn = 0; turn < 4; ++turn) {
                class_265 shape = class_259.method_1073();
                if (part < definition.parts().length)
                    for (double[] original : definition.parts()[part].boxes()) {
                        // Each quarter turn maps (x1,y1,z1,x2,y2,z2) to (16-z2,y1,x1,16-z1,y2,x2),
                        // the same turn that offset() applies, and it keeps each minimum below its
                        // maximum; a box spanning x 0..4, z 0..16 becomes x 0..16, z 0..4.
                        double[] b = original.clone();
                        // rotate the box a quarter turn around the block's vertical axis
                        for (int n = 0; n < turn; ++n)
                            b = new double[] { 16 - b[5], b[1], b[0], 16 - b[2], b[4], b[3] };
                        shape = class_259.method_1082(shape, method_9541(b[0], b[1], b[2], b[3], b[4], b[5]), class_247.field_1366);
                    }
                // Collision keeps the merged boxes in simplified form, while the outline becomes
                // one box around them all; an empty shape is kept as it is instead of taking its
                // bounds.
                collision[part][turn] = shape.method_1097();
                outline[part][turn] = shape.method_1110() ? shape : class_259.method_1078(shape.method_1107());
            }
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(PART, 0));
    }

    public static int turns(class_2350 facing) {
        return switch (facing) {
            case field_11034 -> 1;
            case field_11035 -> 2;
            case field_11039 -> 3;
            default -> 0;
        };
    }

    /**
     * The stored offset is the part's position from the root when facing north; each turn maps (x,
     * z) to (-z, x) and leaves y alone. For a stored (1, 0, 0), east gives (0, 0, 1) and south
     * gives (-1, 0, 0).
     */
    public class_2338 offset(int part, class_2350 facing) {
        int[] a = definition.parts()[part].offset();
        int x = a[0], z = a[2];
        for (int i = 0; i < turns(facing); ++i) {
            int old = x;
            x = -z;
            z = old;
        }
        return new class_2338(x, a[1], z);
    }

    public class_2680 partState(int part, class_2350 facing) {
        return method_9564().method_11657(PART, part).method_11657(FACING, facing);
    }

    /**
     * True only if the cell holds this block with the same part and facing, so removal clears only
     * cells of this assembly and not those of a neighbouring one.
     */
    public boolean matches(class_4538 level, class_2338 root, int part, class_2350 facing) {
        class_2680 state = level.method_8320(root.method_10081(offset(part, facing)));
        return state.method_27852(this)
                && state.method_11654(PART) == part
                && state.method_11654(FACING) == facing;
    }

    /**
     * The clicked position becomes the root. Every part's cell is tested before any is written, so
     * one blocked cell returns null and nothing is placed; the player checks run only when the
     * context has a player. Only the part-0 state is returned.
     */
    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        class_2338 root = context.method_8037();
        class_2350 facing = context.method_8042();
        for (int i = 0; i < definition.parts().length; ++i) {
            class_2338 pos = root.method_10081(offset(i, facing));
            if (level.method_31606(pos) || !level.method_8621().method_11952(pos)
                    || !level.method_8320(pos).method_45474()
                    || !level.method_8628(partState(i, facing), pos, class_3726.method_16194()))
                return null;
            if (context.method_8036() != null
                    && (!level.method_8505(context.method_8036(), pos)
                    || !context.method_8036().method_7343(pos, context.method_8038(), context.method_8041())))
                return null;
        }
        return partState(0, facing);
    }

    public void method_9567(class_1937 level, class_2338 root, class_2680 state, class_1309 placer, class_1799 stack) {
        super.method_9567(level, root, state, placer, stack);
        // Parts 1 onward are written only here and only when field_9236 is false, using the facing
        // already stored in the root state.
        if (level.field_9236) return;
        for (int i = 1; i < definition.parts().length; ++i)
            level.method_8501(root.method_10081(offset(i, state.method_11654(FACING))), partState(i, state.method_11654(FACING)));
    }

    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 next, boolean moved) {
        super.method_9536(state, level, pos, next, moved);
        // Changes that leave this block in place, such as rotation, do nothing; only a cell
        // turning into another block takes the assembly down.
        if (level.field_9236 || next.method_27852(this)) return;
        int part = state.method_11654(PART);
        if (part >= definition.parts().length) return;
        class_2350 facing = state.method_11654(FACING);
        class_2338 root = pos.method_10059(offset(part, facing));
        Assembly assembly = new Assembly(level, root, facing);
        // guards against re-entry while the other parts are being removed
        if (!removing.add(assembly)) return;
        try {
            // The cell just replaced no longer matches, so it is skipped. Each cleared cell calls
            // this method again, and that call returns at the removing check because the same
            // level, root and facing form an equal Assembly.
            for (int i = 0; i < definition.parts().length; ++i)
                if (matches(level, root, i, facing))
                    level.method_8501(root.method_10081(offset(i, facing)), class_2246.field_10124.method_9564());
        } finally {
            removing.remove(assembly);
        }
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, PART);
    }

    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return outline[state.method_11654(PART)][turns(state.method_11654(FACING))];
    }

    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return collision[state.method_11654(PART)][turns(state.method_11654(FACING))];
    }

    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
        return 0;
    }

    private record Assembly(class_1937 level, class_2338 root, class_2350 facing) {}
}
