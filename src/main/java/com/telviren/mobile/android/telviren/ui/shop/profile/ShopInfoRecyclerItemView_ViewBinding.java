/*
 * Binds the five child views of a shop info list item onto the fields of the target item view,
 * finding each by resource ID within the source view and casting it to the app's own widget type.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class ShopInfoRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * A missing ID or a view of another type makes the lookup throw during construction, naming
     * the field in the message.
     */
    public ShopInfoRecyclerItemView_ViewBinding(ShopInfoRecyclerItemView target, View source) {

        target.bioTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_info_bio_text_view, "field 'bioTextView'",
                TextView.class);

        // This field is filled from the ID named only for the icon image view, so renaming either
        // the field's ID or the layout's ID breaks the lookup.
        target.phoneIconImageView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_info_icon_image_view,"field 'phoneIconImageView'",
                IconImageView.class);

        target.phoneNumberTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_info_phone_number_text_view,
                "field 'phoneNumberTextView'", TextView.class);

        target.callButton = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_info_call_button, "field 'callButton'",
                IconButton.class);

        target.messageButton = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_shop_info_message_button, "field 'messageButton'",
                IconButton.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
