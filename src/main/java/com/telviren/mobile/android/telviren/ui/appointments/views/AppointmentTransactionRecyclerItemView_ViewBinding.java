/*
 * Connects each field of AppointmentTransactionRecyclerItemView to its view in the inflated
 * layout. The constructor looks up one id per field inside source and assigns the result to
 * target, so all fourteen @BindView fields are usable once it returns. Each lookup uses
 * ButterKnife's findRequiredViewAsType, which throws when the id is absent or the view is not of
 * the given class, and the quoted field name appears in that error. The lookups are independent of
 * each other, so their order has no effect.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class AppointmentTransactionRecyclerItemView_ViewBinding implements Unbinder {

    public AppointmentTransactionRecyclerItemView_ViewBinding(AppointmentTransactionRecyclerItemView target,
                                                              View source) {
        // The two icon views are fetched as IconImageView and the rest as the app's TextView
        // widget, so the layout's views must be of these classes.
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_transaction_icon_image_view,
                "field 'iconImageView'", IconImageView.class);

        target.paymentMethodTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_payment_method_text_view,
                "field 'paymentMethodTextView'", TextView.class);

        target.actionTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_action_text_view,
                "field 'actionTextView'", TextView.class);

        target.amountTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_amount_text_view,
                "field 'amountTextView'", TextView.class);

        target.discountTitleTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_discount_title_text_view,
                "field 'discountTitleTextView'", TextView.class);

        target.discountTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_discount_text_view,
                "field 'discountTextView'", TextView.class);

        target.tipTextView =
                Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_transaction_tip_text_view, "field 'tipTextView'",
                        TextView.class);

        target.feeTitleTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_fee_title_text_view,
                "field 'feeTitleTextView'", TextView.class);

        target.feeTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_fee_text_view, "field 'feeTextView'",
                TextView.class);

        target.totalTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_total_text_view, "field 'totalTextView'",
                TextView.class);

        // The status text and the status icon fetched below are the views that the item view's
        // constructor attaches click handlers to, so both must exist in the layout.
        target.statusTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_status_text_view,
                "field 'statusTextView'", TextView.class);

        target.statusIconImageView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_status_icon_image_view,
                "field 'statusIconImageView'", IconImageView.class);

        target.dateTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_date_text_view, "field 'dateTextView'",
                TextView.class);

        target.confirmationTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_appointment_transaction_confirmation_text_view,
                "field 'confirmationTextView'", TextView.class);
    }

    /**
     * Clears nothing: the assigned fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
