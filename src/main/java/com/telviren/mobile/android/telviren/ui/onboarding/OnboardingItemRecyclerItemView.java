/*
 * List row for one onboarding item, with a check box, a title and a subtitle bound by id from its
 * layout. The nested holder type lets the adapter reach the row from a view holder.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.CheckBox;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class OnboardingItemRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_onboarding_checkbox) protected CheckBox checkBox;
    @BindView(R.id.recycler_item_view_onboarding_title_text_view) protected TextView titleTextView;
    @BindView(R.id.recycler_item_view_onboarding_subtitle_text_view) protected TextView subtitleTextView;

    public OnboardingItemRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_onboarding);

        // The check box is for display only: it does not take clicks itself, so its checked state
        // is set only from code.
        this.checkBox.setClickable(false);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<OnboardingItemRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
