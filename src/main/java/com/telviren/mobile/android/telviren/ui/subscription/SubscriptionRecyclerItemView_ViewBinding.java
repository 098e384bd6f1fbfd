/*
 * Butter Knife binding for SubscriptionRecyclerItemView. It looks up the three text views by id in
 * the source view and assigns them to the target's fields.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class SubscriptionRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is absent or the view is not
     * a TextView. The quoted field name appears in that error message.
     */
    public SubscriptionRecyclerItemView_ViewBinding(SubscriptionRecyclerItemView target, View source) {
        target.levelTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.recycler_item_view_subscription_level_text_view, "field 'levelTextView'", TextView.class);
        target.statusTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.recycler_item_view_subscription_status_text_view, "field 'statusTextView'", TextView.class);
        target.descriptionTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.recycler_item_view_subscription_description_text_view, "field 'descriptionTextView'", TextView.class);
    }

    /**
     * Does nothing, so the target's text view fields stay assigned after unbind.
     */
    @Override
    public void unbind() {
    }
}
