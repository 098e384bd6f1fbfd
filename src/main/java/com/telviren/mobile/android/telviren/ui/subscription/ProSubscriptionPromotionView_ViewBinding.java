/*
 * Assigns the description and learn more text views of the promotion card, found by resource ID
 * inside the source view, to the target's fields as the app's TextView.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ProSubscriptionPromotionView_ViewBinding implements Unbinder {

    /**
     * This runs from the card's own bind call, so source is the card itself, and both IDs must
     * come from its inflated layout or construction throws.
     */
    public ProSubscriptionPromotionView_ViewBinding(ProSubscriptionPromotionView target,
                                                    View source) {

        target.descriptionTextView = Utils.findRequiredViewAsType(source,
                R.id.view_pro_subscription_promotion_description_text_view,
                "field 'descriptionTextView'", TextView.class);

        target.learnMoreTextView = Utils.findRequiredViewAsType(source,
                R.id.view_pro_subscription_promotion_learn_more_text_view,
                "field 'learnMoreTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
