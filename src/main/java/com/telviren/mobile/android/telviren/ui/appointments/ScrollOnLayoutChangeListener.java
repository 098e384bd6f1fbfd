package com.telviren.mobile.android.telviren.ui.appointments;

import android.view.View;

/**
 * Keeps the list's bottom spacing equal to the comment bar's height, so the list scrolls its last
 * rows clear of the bar whenever the bar's layout changes.
 */
final class ScrollOnLayoutChangeListener implements View.OnLayoutChangeListener {

    private final AppointmentDialogView view;

    ScrollOnLayoutChangeListener(AppointmentDialogView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View bar, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.setExtraBottomSpacing(bottom - top);
    }
}
