/*
 * Web dialog that loads the subscription pricing page, opened from the Pro promotion item.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.WebDialogFragment;

public class SubscriptionPricingDialogFragment extends WebDialogFragment {

    /**
     * The URL comes from a string resource read through the given Context, so it follows the app's
     * localized resources.
     */
    public static SubscriptionPricingDialogFragment newInstance(Context context) {
        SubscriptionPricingDialogFragment fragment = new SubscriptionPricingDialogFragment();
        fragment.url = context.getString(R.string.url_subscription_pricing);
        return fragment;
    }

}
