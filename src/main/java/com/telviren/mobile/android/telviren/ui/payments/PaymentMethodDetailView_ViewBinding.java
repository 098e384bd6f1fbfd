/*
 * Butter Knife binding that looks up PaymentMethodDetailView's icon and text views by id in the
 * source view and stores them in the target's fields. findRequiredViewAsType throws when a view is
 * missing or has another type.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class PaymentMethodDetailView_ViewBinding implements Unbinder {

    public PaymentMethodDetailView_ViewBinding(PaymentMethodDetailView target, View source) {
        target.iconImageView = Utils.findRequiredViewAsType(source,
                R.id.view_payment_method_detail_icon_image_view, "field 'iconImageView'",
                IconImageView.class);
        target.textView = Utils.findRequiredViewAsType(source,
                R.id.view_payment_method_detail_text_view, "field 'textView'", TextView.class);
    }

    /**
     * Unbinding does nothing, so the target keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
