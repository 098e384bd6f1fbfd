/*
 * Copies each animated value of a ValueAnimator into the color of a Switch's thumb drawable, so
 * the thumb color follows the animation frame by frame.
 */
package app.listeners;

import com.telviren.mobile.android.telviren.ui.widgets.Switch;

public final class SwitchColorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final Switch switchView;
    public final int kind;

    public SwitchColorUpdateListener(Switch switchView, final int kind) {
        this.kind = kind;
        this.switchView = switchView;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animation) {

        switch (this.kind) {
            case 0:
                // getAnimatedValue must be an Integer color, as an int or ARGB animator gives, or
                // the cast fails. Both kind branches run the same setColor.
                this.switchView.thumbDrawable.setColor(
                        (((Integer) animation.getAnimatedValue())).intValue());
                return;
                default:
                    this.switchView.thumbDrawable.setColor(
                            (((Integer) animation.getAnimatedValue())).intValue());
                    return;
        }
    }
}
