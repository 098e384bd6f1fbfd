/*
 * Applies each frame of a Switch label colour animation: modes 0 and 2 colour the on label, and
 * mode 1 and every other value colour the off label.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.animation.ValueAnimator;

public final class SwitchColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final int mode;
    public final Switch switchView;

    public SwitchColorUpdateListener(Switch switchView, int mode) {
        this.mode = mode;
        this.switchView = switchView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // ArgbEvaluator produces Integer colours, so the animated value is cast to
                // Integer.
                this.switchView.onTextView.setTextColor((Integer) valueAnimator.getAnimatedValue());
                return;
            case 1:
                this.switchView.offTextView.setTextColor((Integer) valueAnimator.getAnimatedValue());
                return;
            case 2:
                this.switchView.onTextView.setTextColor((Integer) valueAnimator.getAnimatedValue());
                return;
            default:
                this.switchView.offTextView.setTextColor((Integer) valueAnimator.getAnimatedValue());
        }
    }
}
