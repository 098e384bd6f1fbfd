/*
 * Per-frame animator callback whose mode, set at construction, decides both the type target is
 * cast to and what each frame does with it. Modes 0 and 1 pass the animated fraction to a
 * drawable, and modes 2 and 3 hand the whole animator to helper methods. Mode 4 and every other
 * mode apply the animator's Integer value as a view's layout height. The target and the mode must
 * match, or the cast throws ClassCastException on the first frame.
 */
package app.ui.search;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.google.android.material.internal.FadeThroughDrawable;
import com.stripe.android.view.ViewWidthAnimator;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

import io.intercom.android.sdk.utilities.BackgroundUtils;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    /**
     * Cast on every frame to whatever type the mode needs. It is never checked for null.
     */
    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0: {
                float fraction = animator.getAnimatedFraction();
                DrawerArrowDrawable drawerArrowDrawable = (DrawerArrowDrawable) target;
                // The field is written and the drawable invalidated only when the new fraction
                // differs from the stored one, so a frame that repeats the last value causes no
                // redraw.
                if (drawerArrowDrawable.i != fraction) {
                    drawerArrowDrawable.i = fraction;
                    drawerArrowDrawable.invalidateSelf();
                    return;
                }
                return;
            }
            case 1: {
                float fraction = animator.getAnimatedFraction();
                FadeThroughDrawable fadeThroughDrawable = (FadeThroughDrawable) target;
                fadeThroughDrawable.a(fraction);
                return;
            }
            case 2: {
                ViewWidthAnimator viewWidthAnimator = (ViewWidthAnimator) target;
                ViewWidthAnimator.a(viewWidthAnimator, animator);
                return;
            }
            case 3: {
                BackgroundUtils.a((View) target, animator);
                return;
            }
            case 4: {
                BaseRow.BaseRowView baseRowView = (BaseRow.BaseRowView) target;
                // The animator must produce int values, for example one built with
                // ValueAnimator.ofInt. A float animator makes this cast throw ClassCastException.
                Integer height = (Integer) animator.getAnimatedValue();
                baseRowView.contentView.getLayoutParams().height = height;
                // Changing the layout params alone does not start a new measure and layout pass,
                // so requestLayout is needed for the new height to show.
                baseRowView.contentView.requestLayout();
                return;
            }
            // Handles mode 5 and every mode not listed above, and applies the same height update
            // to the view holder's item view.
            default: {
                RecyclerItemView.ViewHolder viewHolder = (RecyclerItemView.ViewHolder) target;
                Integer height = (Integer) animator.getAnimatedValue();
                View view = viewHolder.recyclerItemView;
                view.getLayoutParams().height = height;
                view.requestLayout();
                return;
            }
        }
    }

    public AnimationUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
