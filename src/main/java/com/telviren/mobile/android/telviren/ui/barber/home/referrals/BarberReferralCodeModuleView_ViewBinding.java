/*
 * Assigns the four bound fields of a BarberReferralCodeModuleView: two reward text views, the
 * referral code button and its action text. Each is found by id under the given view and cast to
 * the field's type, and a missing or mistyped view stops binding with an exception naming the
 * field.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.referrals;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class BarberReferralCodeModuleView_ViewBinding
        implements Unbinder {

    public BarberReferralCodeModuleView_ViewBinding(
            BarberReferralCodeModuleView barberReferralCodeModuleView,
            View view) {

        barberReferralCodeModuleView.referrerRewardTextView = Utils.findRequiredViewAsType(view,
                R.id.module_view_barber_referral_code_referrer_reward_text_view,
                "field 'referrerRewardTextView'",
                TextView.class);

        barberReferralCodeModuleView.refereeRewardTextView = Utils.findRequiredViewAsType(view,
                R.id.module_view_barber_referral_code_referee_reward_text_view,
                "field 'refereeRewardTextView'",
                TextView.class);

        // These two ids carry a different layout prefix from the reward ids above, yet all four
        // are searched under the same view, so its hierarchy must contain every one of them.
        barberReferralCodeModuleView.referralCodeButton = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_referral_code_referral_code_button,
                "field 'referralCodeButton'",
                Button.class);

        barberReferralCodeModuleView.referralCodeActionTextView = Utils.findRequiredViewAsType(view,
                R.id.recycler_item_view_referral_code_referral_code_action_text_view,
                "field 'referralCodeActionTextView'",
                TextView.class);
    }

    /**
     * Clears nothing, so the fields stay assigned.
     */
    @Override
    public final void unbind() {
        // Do nothing
    }
}
