/*
 * Binds the title, description and icon views of a merchant account status row by id, in that
 * order. The two texts must be the app's TextView and the icon an IconImageView; a missing or
 * wrongly typed view throws with the quoted field name. unbind leaves the fields set.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class MerchantAccountStatusRecyclerItemView_ViewBinding implements Unbinder {
    public MerchantAccountStatusRecyclerItemView_ViewBinding(MerchantAccountStatusRecyclerItemView target, View source) {
        target.titleTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_merchant_account_status_title_text_view,
                        "field 'titleTextView'", TextView.class);
        target.descriptionTextView =
                Utils.findRequiredViewAsType(source,
                        R.id.recycler_item_view_merchant_account_status_description_text_view,
                        "field 'descriptionTextView'", TextView.class);
        target.iconImageView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_merchant_account_status_icon_image_view,
                        "field 'iconImageView'", IconImageView.class);
    }

    @Override
    public void unbind() {

    }
}
