/*
 * Receives each frame of a CheckBox value animation, redraws the checkbox and calls the completion
 * listener once the animated Float equals targetValue. Mode 0 only reads the value and redraws.
 * Any other mode first stores the value in checkBox.animationProgress, where the drawing code can
 * read it.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.animation.ValueAnimator;

public final class CheckBoxValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final CheckBox checkBox;
    public final float targetValue;
    public final CheckBox.AnimationCompleteListener listener;

    public CheckBoxValueUpdateListener(CheckBox checkBox, float targetValue, CheckBox.AnimationCompleteListener listener, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;
        this.targetValue = targetValue;
        this.listener = listener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CheckBox.AnimationCompleteListener listener = this.listener;
        float targetValue = this.targetValue;
        CheckBox checkBox = this.checkBox;
        switch (mode) {
            case 0:
                int defaultValue = CheckBox.DEFAULT_VALUE;
                // getClass() throws NullPointerException here if checkBox is null, before any
                // frame work is done.
                checkBox.getClass();
                // The animator must be built with Float values, or this cast throws
                // ClassCastException.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                checkBox.invalidate();
                // This is an exact float comparison, so the listener fires only on a frame whose
                // value is exactly targetValue, e.g. 1.0f when animating toward 1.0f.
                if (floatValue == targetValue) {
                    listener.onAnimationComplete();
                }
                return;
            default:
                defaultValue = CheckBox.DEFAULT_VALUE;
                checkBox.getClass();
                checkBox.animationProgress = (Float) valueAnimator.getAnimatedValue();
                checkBox.invalidate();
                if (checkBox.animationProgress == targetValue) {
                    listener.onAnimationComplete();
                }
        }
    }
}
