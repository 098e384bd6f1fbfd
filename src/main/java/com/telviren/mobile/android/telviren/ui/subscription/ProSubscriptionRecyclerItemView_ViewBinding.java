/*
 * ButterKnife binding for the pro subscription row. The constructor finds the learn-more view by
 * id under the source view and assigns it to the target's field.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ProSubscriptionRecyclerItemView_ViewBinding implements Unbinder {

    public ProSubscriptionRecyclerItemView_ViewBinding(final ProSubscriptionRecyclerItemView target,
            View source) {
        // The lookup is required, so binding fails if the id is absent or the view has another
        // type.
        target.learnMoreTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_pro_subscription_learn_more_text_view,
                "field 'learnMoreTextView'",
                TextView.class);
    }

    /**
     * Empty body, so unbinding releases nothing and the field stays assigned.
     */
    @Override
    public void unbind() {

    }

}
