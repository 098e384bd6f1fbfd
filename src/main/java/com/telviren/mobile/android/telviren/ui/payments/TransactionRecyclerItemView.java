/*
 * Holds the views of one transaction row in a recycler list. The constructor passes the
 * recycler_item_view_transaction layout to the base class, and
 * TransactionRecyclerItemView_ViewBinding fills each annotated field with the view that has the
 * matching id. ViewHolder wraps one row for the recycler.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class TransactionRecyclerItemView extends RecyclerItemView {

    /**
     * These fields stay null until binding runs. Binding fails if the layout lacks any of the
     * twelve ids.
     */
    @BindView(R.id.recycler_item_view_transaction_customer_profile_picture_view)
    public ProfilePictureView customerProfilePictureView;

    @BindView(R.id.recycler_item_view_transaction_customer_name_text_view)
    public TextView customerNameTextView;

    @BindView(R.id.recycler_item_view_transaction_status_date_text_view)
    public TextView transactionStatusDateTextView;

    @BindView(R.id.recycler_item_view_transaction_payment_method_icon_image_view)
    public IconImageView paymentMethodIconImageView;

    @BindView(R.id.recycler_item_view_transaction_payment_method_text_view)
    public TextView paymentMethodTextView;

    @BindView(R.id.recycler_item_view_transaction_confirmation_text_view)
    public TextView confirmationTextView;

    @BindView(R.id.recycler_item_view_transaction_amount_text_view)
    public TextView amountTextView;

    @BindView(R.id.recycler_item_view_transaction_tip_text_view)
    public TextView tipTextView;

    @BindView(R.id.recycler_item_view_transaction_fee_title_text_view)
    public TextView feeTitleTextView;

    @BindView(R.id.recycler_item_view_transaction_fee_text_view)
    public TextView feeTextView;

    @BindView(R.id.recycler_item_view_transaction_total_text_view)
    public TextView totalTextView;

    @BindView(R.id.recycler_item_view_transaction_status_text_view)
    public TextView statusTextView;

    /**
     * Takes only a Context. The layout is fixed, so every instance has the same twelve bound
     * views.
     */
    public TransactionRecyclerItemView(final Context context) {
        super(context, R.layout.recycler_item_view_transaction);
    }

    /**
     * Adds no members; it only sets the holder's item type to TransactionRecyclerItemView.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<TransactionRecyclerItemView> {

        public ViewHolder(final TransactionRecyclerItemView itemView) {
            super(itemView);
        }

    }

}
