/*
 * Looks up the referral code button and subtitle text by id in source and assigns them to the row.
 * findRequiredViewAsType throws if either view is missing or of another type.
 */
package com.telviren.mobile.android.telviren.ui.client.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ReferralCodeRecyclerItemView_ViewBinding implements Unbinder {

    public ReferralCodeRecyclerItemView_ViewBinding(ReferralCodeRecyclerItemView target,
        View source) {
        target.referralCodeButton = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_referral_code_referral_code_button, "field 'referralCodeButton'",
            Button.class);
        target.referralCodeTextView = Utils.findRequiredViewAsType(source,
            R.id.recycler_item_view_client_referral_code_referral_code_text_view,
            "field 'referralCodeTextView'", TextView.class);
    }

    /**
     * Empty, so both fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
