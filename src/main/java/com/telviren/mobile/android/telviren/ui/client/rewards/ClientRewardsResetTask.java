/*
 * Runnable that clears or restores one piece of rewards state, chosen by action: 0 clears the
 * fragment's referral enrollment, 1 and 2 clear the fragment's voucher list through two different
 * callback types, and any other value resets the referral code row's subtitle.
 * RewardsClickListener posts it with action 3, three seconds after a code is copied.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;

public final class ClientRewardsResetTask implements Runnable {
    public final int action;

    public final Object owner;

    public ClientRewardsResetTask(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The owner must be of the type that its action casts to, or the cast throws
        // ClassCastException.
        switch (action) {
            case 0:
                ((ClientRewardsEnrollmentCallback) owner).fragment.referralProgramEnrollment = null;
                return;
            case 1:
                ((ClientRewardsVouchersCallback) owner).fragment.vouchers = null;
                return;
            case 2:
                ((ClientRewardsRelationsCallback) owner).fragment.vouchers = null;
                return;
            default:
                // Restore the referral code subtitle after the copy confirmation
                final ReferralCodeRecyclerItemView itemView = (ReferralCodeRecyclerItemView)owner;
                itemView.referralCodeTextView.setText(itemView.getContext().getString(R.string.recycler_item_view_referral_code_subtitle_referral_code));
                // The colour goes back to the tertiary text colour, undoing the green that
                // RewardsClickListener sets.
                itemView.referralCodeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_tertiary));
        }
    }
}
