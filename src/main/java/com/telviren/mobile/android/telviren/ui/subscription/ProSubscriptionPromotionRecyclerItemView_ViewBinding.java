/*
 * Finds the promotion view inside the source by its resource ID and assigns it, cast to
 * ProSubscriptionPromotionView, to the target row's field.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class ProSubscriptionPromotionRecyclerItemView_ViewBinding implements Unbinder {

    public ProSubscriptionPromotionRecyclerItemView_ViewBinding(ProSubscriptionPromotionRecyclerItemView
                                                                        target, View source) {

        // Throws if the layout lacks this ID or holds another view class there.
        target.proSubscriptionPromotionView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_pro_subscription_promotion_view,
                "field 'proSubscriptionPromotionView'", ProSubscriptionPromotionView.class);

    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
