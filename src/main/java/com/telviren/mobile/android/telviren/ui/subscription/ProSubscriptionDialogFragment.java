/*
 * Builds a web dialog for the pro subscription page. The factory resolves the page address from a
 * string resource through the caller's context and stores it in the inherited url field.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.WebDialogFragment;

public class ProSubscriptionDialogFragment extends WebDialogFragment {

    public static ProSubscriptionDialogFragment newInstance(Context context) {
        ProSubscriptionDialogFragment fragment = new ProSubscriptionDialogFragment();
        fragment.url = context.getString(R.string.url_pro_subscription);
        return fragment;
    }

}
