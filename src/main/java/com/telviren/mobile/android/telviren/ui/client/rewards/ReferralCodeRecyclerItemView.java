/*
 * Recycler row with a referral code button and a subtitle. Tapping the button runs
 * RewardsClickListener action 1, which copies the button's text and swaps the subtitle for a
 * confirmation. ClientRewardsResetTask later restores the subtitle.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ReferralCodeRecyclerItemView extends RecyclerItemView {

    public static final int DEFAULT_VALUE;

    @BindView(R.id.recycler_item_view_referral_code_referral_code_button)
    protected Button referralCodeButton;

    @BindView(R.id.recycler_item_view_client_referral_code_referral_code_text_view)
    protected TextView referralCodeTextView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReferralCodeRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_client_referral_code);

        // Colour 0 is fully transparent ARGB, so whatever lies behind the row shows through.
        setBackgroundColor(0);

        // The listener is attached in the constructor, so referralCodeButton must already be bound
        // once the superclass constructor returns.
        referralCodeButton.setOnClickListener(new RewardsClickListener(this, 1));
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<ReferralCodeRecyclerItemView> {

        public ViewHolder(RecyclerItemView itemView) {
            super(itemView);
        }
    }
}
