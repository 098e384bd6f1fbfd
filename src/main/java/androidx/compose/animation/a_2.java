/*
 * Builds the enter and exit transitions for animated content that slides into or out of its
 * container, picked by a direction value i. Both methods follow the same steps: make one spring
 * spec, cast the scope to AnimatedContentTransitionScopeImpl, then test i against four cases in
 * order and build a slide for the first case that holds. The first two cases wrap a Slide in
 * TransitionData directly, and the other two go through EnterExitTransitionKt. When no case holds,
 * a shared constant transition is returned.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VisibilityThresholdsKt;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

import java.util.Map;

public abstract class a_2 {

    public static EnterTransition a(AnimatedContentTransitionScope animatedContentTransitionScope, int i) {
        int offsetZero = IntOffset.c;
        Map thresholds = VisibilityThresholdsKt.a;
        long packedOffset = IntOffsetKt.a(1, 1);
        // The spring spec is built from 0.0f and an IntOffset packed from (1, 1), and every branch
        // below reuses this one spec.
        SpringSpec spec = AnimationSpecKt.c(0.0f, new IntOffset(packedOffset), 3);
        // This shared function object is handed, together with impl, to the offset wrapper each
        // branch builds.
        AnimatedContentTransitionScope$slideIntoContainer$1 initialOffset = AnimatedContentTransitionScope$slideIntoContainer$1.a;
        // The cast throws ClassCastException for any scope that is not an
        // AnimatedContentTransitionScopeImpl, because f and g are only reachable through it.
        AnimatedContentTransitionScopeImpl impl = (AnimatedContentTransitionScopeImpl) animatedContentTransitionScope;
        EnterTransition transition;
        // Cases are tried in order, so once impl.f(i) holds, the later tests are skipped even if
        // they would also hold for the same i.
        if (impl.f(i)) {
            AnimatedContentTransitionScopeImpl$slideIntoContainer$1 slideOffset = new AnimatedContentTransitionScopeImpl$slideIntoContainer$1(impl, initialOffset);
            TwoWayConverter converter = EnterExitTransitionKt.a;
            transition = new EnterTransitionImpl(new TransitionData(null, new Slide(spec, new EnterExitTransitionKt$slideInHorizontally$2(slideOffset)), null, null, false,
                    null, 61));
        } else if (impl.g(i)) {
            // Built the same way as the branch above, except that the offset comes from the second
            // slideIntoContainer wrapper.
            AnimatedContentTransitionScopeImpl$slideIntoContainer$2 slideOffset = new AnimatedContentTransitionScopeImpl$slideIntoContainer$2(impl, initialOffset);
            TwoWayConverter converter = EnterExitTransitionKt.a;
            transition = new EnterTransitionImpl(new TransitionData(null, new Slide(spec, new EnterExitTransitionKt$slideInHorizontally$2(slideOffset)), null, null, false,
                    null, 61));
        } else if (AnimatedContentTransitionScope.SlideDirection.a(i, 2)) {
            // These last two cases pass the spec and an offset wrapper to EnterExitTransitionKt.i
            // instead of building the Slide here.
            transition = EnterExitTransitionKt.i(spec, new AnimatedContentTransitionScopeImpl$slideIntoContainer$3(impl, initialOffset));
        } else if (AnimatedContentTransitionScope.SlideDirection.a(i, 3)) {
            transition = EnterExitTransitionKt.i(spec, new AnimatedContentTransitionScopeImpl$slideIntoContainer$4(impl, initialOffset));
        } else {
            // Reached only when none of the four tests holds for i.
            transition = EnterTransition.a;
        }
        return transition;
    }

    /**
     * Mirrors a branch for branch, but builds ExitTransitionImpl with slide-out wrappers and falls
     * back to ExitTransition.a.
     */
    public static ExitTransition b(AnimatedContentTransitionScope animatedContentTransitionScope, int i) {
        int offsetZero = IntOffset.c;
        Map thresholds = VisibilityThresholdsKt.a;
        long packedOffset = IntOffsetKt.a(1, 1);
        SpringSpec spec = AnimationSpecKt.c(0.0f, new IntOffset(packedOffset), 3);
        AnimatedContentTransitionScope$slideOutOfContainer$1 initialOffset = AnimatedContentTransitionScope$slideOutOfContainer$1.a;
        AnimatedContentTransitionScopeImpl impl = (AnimatedContentTransitionScopeImpl) animatedContentTransitionScope;
        ExitTransition transition;
        if (impl.f(i)) {
            AnimatedContentTransitionScopeImpl$slideOutOfContainer$1 slideOffset = new AnimatedContentTransitionScopeImpl$slideOutOfContainer$1(impl, initialOffset);
            TwoWayConverter converter = EnterExitTransitionKt.a;
            transition = new ExitTransitionImpl(new TransitionData(null, new Slide(spec, new EnterExitTransitionKt$slideOutHorizontally$2(slideOffset)), null, null, false,
                    null, 61));
        } else if (impl.g(i)) {
            AnimatedContentTransitionScopeImpl$slideOutOfContainer$2 slideOffset = new AnimatedContentTransitionScopeImpl$slideOutOfContainer$2(impl, initialOffset);
            TwoWayConverter converter = EnterExitTransitionKt.a;
            transition = new ExitTransitionImpl(new TransitionData(null, new Slide(spec, new EnterExitTransitionKt$slideOutHorizontally$2(slideOffset)), null, null, false,
                    null, 61));
        } else if (AnimatedContentTransitionScope.SlideDirection.a(i, 2)) {
            // As in a, these two cases delegate to a helper, here EnterExitTransitionKt.k, with
            // the same spec.
            transition = EnterExitTransitionKt.k(spec, new AnimatedContentTransitionScopeImpl$slideOutOfContainer$3(impl, initialOffset));
        } else if (AnimatedContentTransitionScope.SlideDirection.a(i, 3)) {
            transition = EnterExitTransitionKt.k(spec, new AnimatedContentTransitionScopeImpl$slideOutOfContainer$4(impl, initialOffset));
        } else {
            transition = ExitTransition.a;
        }
        return transition;
    }

}
