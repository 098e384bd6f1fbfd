/*
 * Completion listener with no effect, used where a CheckBox animation needs a listener but nothing
 * should follow.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

public final class CheckBoxEmptyCompletionListener implements CheckBox.AnimationCompleteListener {

    @Override
    public final void onAnimationComplete() {
        int defaultValue = CheckBox.DEFAULT_VALUE;
    }
}
