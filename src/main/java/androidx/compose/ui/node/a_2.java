/*
 * Computes intrinsic sizes of a LayoutModifierNode by running its j method against a wrapped
 * measurable and reading one dimension of the result. Each of the four methods wraps the real
 * measurable in a NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable tagged Min or Max and Width
 * or Height. It then builds constraints from the given size i and passes both, with a fresh
 * IntrinsicsMeasureScope, to j. Height queries return getHeight() of the result and width queries
 * return getWidth().
 */
package androidx.compose.ui.node;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import androidx.compose.ui.unit.ConstraintsKt;

public abstract class a_2 {

    /**
     * Max-height query: i goes in as the first argument of ConstraintsKt.b, paired with 13, and
     * the height of what j returns is the answer.
     */
    public static int a(LayoutModifierNode layoutModifierNode, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable measurable, int i) {
        NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable wrapped = new NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable(measurable, NodeMeasuringIntrinsics$IntrinsicMinMax.Max, NodeMeasuringIntrinsics$IntrinsicWidthHeight.Height);
        long constraints = ConstraintsKt.b(i, 0, 13);
        // The new scope carries the caller's layout direction, so j runs with the same direction
        // the intrinsic query came with.
        return layoutModifierNode.j(new IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), wrapped, constraints).getHeight();
    }

    /**
     * Max-width query: i is the second argument of ConstraintsKt.b here, paired with 7, so the
     * given size sits in the other slot from the height queries.
     */
    public static int b(LayoutModifierNode layoutModifierNode, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable measurable, int i) {
        NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable wrapped = new NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable(measurable, NodeMeasuringIntrinsics$IntrinsicMinMax.Max, NodeMeasuringIntrinsics$IntrinsicWidthHeight.Width);
        long constraints = ConstraintsKt.b(0, i, 7);
        return layoutModifierNode.j(new IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), wrapped, constraints).getWidth();
    }

    /**
     * Differs from a only in the Min tag on the wrapper.
     */
    public static int c(LayoutModifierNode layoutModifierNode, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable measurable, int i) {
        NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable wrapped = new NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable(measurable, NodeMeasuringIntrinsics$IntrinsicMinMax.Min, NodeMeasuringIntrinsics$IntrinsicWidthHeight.Height);
        long constraints = ConstraintsKt.b(i, 0, 13);
        return layoutModifierNode.j(new IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), wrapped, constraints).getHeight();
    }

    /**
     * Differs from b only in the Min tag on the wrapper.
     */
    public static int d(LayoutModifierNode layoutModifierNode, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable measurable, int i) {
        NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable wrapped = new NodeMeasuringIntrinsics$DefaultIntrinsicMeasurable(measurable, NodeMeasuringIntrinsics$IntrinsicMinMax.Min, NodeMeasuringIntrinsics$IntrinsicWidthHeight.Width);
        long constraints = ConstraintsKt.b(0, i, 7);
        return layoutModifierNode.j(new IntrinsicsMeasureScope(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), wrapped, constraints).getWidth();
    }

}
