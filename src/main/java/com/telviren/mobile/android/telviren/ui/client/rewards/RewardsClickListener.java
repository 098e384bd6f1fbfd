/*
 * One click listener class for two buttons, chosen by action: 0 treats owner as
 * ClientRewardsFragment and opens a redeem-code form for its client. Any other value treats owner
 * as a ReferralCodeRecyclerItemView: it copies the button's text, turns the subtitle green and
 * schedules ClientRewardsResetTask on the main looper.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.RedeemCodeFormDialogFragment;

public final class RewardsClickListener implements View.OnClickListener {
    public final int action;

    public final Object owner;

    public RewardsClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        // The owner's type must match the action, or the cast throws ClassCastException.
        switch (action) {
            case 0:
                ClientRewardsFragment fragment = (ClientRewardsFragment)owner;
                fragment.showDialog(RedeemCodeFormDialogFragment.newInstance(fragment.client));
                return;
            default:
                // Copy the referral code and show a confirmation for three seconds
                final ReferralCodeRecyclerItemView itemView = (ReferralCodeRecyclerItemView)owner;
                ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // "Referral Code" is only the clip's label; the copied content is the button's
                // current text.
                ClipData clip = ClipData.newPlainText("Referral Code", itemView.referralCodeButton.getText());
                clipboard.setPrimaryClip(clip);
                itemView.referralCodeTextView.setText(itemView.getContext().getString(R.string.recycler_item_view_referral_code_subtitle_code_copied));
                itemView.referralCodeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.accent_green));
                // Each click posts its own reset and none is cancelled. With clicks at 0 s and 2
                // s, the subtitle is restored at 3 s, while the second confirmation is still
                // expected to show, and reset again at 5 s.
                new Handler(Looper.getMainLooper()).postDelayed(new ClientRewardsResetTask(itemView, 3), 3000L);
                return;
        }
    }
}
