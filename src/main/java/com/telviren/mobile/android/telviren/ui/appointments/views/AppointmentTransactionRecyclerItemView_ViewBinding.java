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
        target.iconImageView = Utils.b(source, R.id.recycler_item_view_appointment_transaction_icon_image_view,
                "field 'iconImageView'", IconImageView.class);

        target.paymentMethodTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_payment_method_text_view,
                "field 'paymentMethodTextView'", TextView.class);

        target.actionTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_action_text_view,
                "field 'actionTextView'", TextView.class);

        target.amountTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_amount_text_view,
                "field 'amountTextView'", TextView.class);

        target.discountTitleTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_discount_title_text_view,
                "field 'discountTitleTextView'", TextView.class);

        target.discountTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_discount_text_view,
                "field 'discountTextView'", TextView.class);

        target.tipTextView =
                Utils.b(source, R.id.recycler_item_view_appointment_transaction_tip_text_view, "field 'tipTextView'",
                        TextView.class);

        target.feeTitleTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_fee_title_text_view,
                "field 'feeTitleTextView'", TextView.class);

        target.feeTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_fee_text_view, "field 'feeTextView'",
                TextView.class);

        target.totalTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_total_text_view, "field 'totalTextView'",
                TextView.class);

        target.statusTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_status_text_view,
                "field 'statusTextView'", TextView.class);

        target.statusIconImageView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_status_icon_image_view,
                "field 'statusIconImageView'", IconImageView.class);

        target.dateTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_date_text_view, "field 'dateTextView'",
                TextView.class);

        target.confirmationTextView = Utils.b(source,
                R.id.recycler_item_view_appointment_transaction_confirmation_text_view,
                "field 'confirmationTextView'", TextView.class);
    }

}
