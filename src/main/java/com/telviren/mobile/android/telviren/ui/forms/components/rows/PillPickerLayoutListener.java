/*
 * Keeps item backgrounds in a pill picker rounded. After each layout change it sets the drawable's
 * corner radius to half the item's text view height. Mode 0 targets a multiple-choice picker item,
 * any other mode a single-choice picker item.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;
import android.widget.FrameLayout;

public final class PillPickerLayoutListener implements View.OnLayoutChangeListener {
    public final FrameLayout layout;
    public final int mode;

    public PillPickerLayoutListener(FrameLayout frameLayout, int mode) {
        this.mode = mode;
        layout = frameLayout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                // The wrapped layout must be this item type, or the cast fails.
                MultiplePillPickerRow.MultiplePillPickerRowRecyclerItemView multiplePillPickerRowRecyclerItemView = (MultiplePillPickerRow.MultiplePillPickerRowRecyclerItemView) this.layout;
                // Integer half of the height: a 41-pixel text view gives radius 20. Recomputing on
                // every layout change keeps the ends round when the height changes.
                multiplePillPickerRowRecyclerItemView.background.setCornerRadius(multiplePillPickerRowRecyclerItemView.textView.getHeight() / 2);
                return;
            default:
                SinglePillPickerRow.SinglePillPickerRowRecyclerItemView singlePillPickerRowRecyclerItemView = (SinglePillPickerRow.SinglePillPickerRowRecyclerItemView) this.layout;
                singlePillPickerRowRecyclerItemView.strokeDrawable.setCornerRadius(singlePillPickerRowRecyclerItemView.textView.getHeight() / 2);
        }
    }
}
