/*
 * Chains a second CheckBox animation after one finishes. Mode 0 animates the box to false, and any
 * other mode animates the check mark to true; each passes a completion listener that does nothing.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

public final class CheckBoxCompletionHandler implements CheckBox.AnimationCompleteListener {

    public final int mode;
    public final CheckBox checkBox;

    public CheckBoxCompletionHandler(CheckBox checkBox, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;
    }

    @Override
    public final void onAnimationComplete() {
        CheckBox checkBox = this.checkBox;
        // Any mode other than 0 takes the default branch, so mode 1 and mode 5 both animate the
        // check mark.
        switch (this.mode) {
            case 0:
                int defaultValue = CheckBox.DEFAULT_VALUE;
                checkBox.animateBox(false, new CheckBoxEmptyCompletionListener());
                return;
            default:
                defaultValue = CheckBox.DEFAULT_VALUE;
                checkBox.animateCheckMark(true, new CheckBoxEmptyCompletionListener());
        }
    }
}
