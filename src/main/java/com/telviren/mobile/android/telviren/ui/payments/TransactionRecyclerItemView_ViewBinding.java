/*
 * Fills every @BindView field of a TransactionRecyclerItemView by looking up its id under a source
 * view and casting the result to the field's declared type. All twelve lookups go through
 * Utils.findRequiredViewAsType, which fails with an error naming the field when an id is missing.
 * A layout change that drops a view or changes its type therefore breaks binding when the row is
 * bound.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class TransactionRecyclerItemView_ViewBinding implements Unbinder {

    /**
     * All binding happens in this constructor, in the order the fields are declared. The first
     * missing view stops it and leaves the later fields unset.
     */
    public TransactionRecyclerItemView_ViewBinding(
            final TransactionRecyclerItemView target,
            View source) {
        // The quoted string only names the field in the failure message, so that message is
        // accurate only if the string matches the field.
        target.customerProfilePictureView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_customer_profile_picture_view,
                "field 'customerProfilePictureView'",
                com.telviren.mobile.android.telviren.ui.images.ProfilePictureView.class);
        target.customerNameTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_customer_name_text_view,
                "field 'customerNameTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.transactionStatusDateTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_status_date_text_view,
                "field 'transactionStatusDateTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        // The icon view is looked up as IconImageView and the picture view as ProfilePictureView.
        // Every other view is cast to the app's own TextView, not the platform class.
        target.paymentMethodIconImageView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_payment_method_icon_image_view,
                "field 'paymentMethodIconImageView'",
                com.telviren.mobile.android.telviren.ui.images.IconImageView.class);
        target.paymentMethodTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_payment_method_text_view,
                "field 'paymentMethodTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.confirmationTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_confirmation_text_view,
                "field 'confirmationTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_amount_text_view,
                "field 'amountTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.tipTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_tip_text_view,
                "field 'tipTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        // The fee title and the fee value come from two different ids and are bound as two
        // separate fields.
        target.feeTitleTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_fee_title_text_view,
                "field 'feeTitleTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.feeTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_fee_text_view,
                "field 'feeTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_total_text_view,
                "field 'totalTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source,
                R.id.recycler_item_view_transaction_status_text_view,
                "field 'statusTextView'",
                com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbind, and repeated calls have no
     * effect.
     */
    @Override
    public void unbind() {
    }

}
