/*
 * Fills VoucherView's six bound fields from its inflated layout when ButterKnife.bind runs. Each
 * lookup uses Utils.findRequiredViewAsType, which throws if the id is absent or the view is not of
 * the given class. The layout must therefore provide a ProfilePictureView, three TextViews, the
 * app's Button and a PillTextView under these ids. unbind clears nothing, so the fields keep their
 * views after it is called.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;

public class VoucherView_ViewBinding implements Unbinder {

    public VoucherView_ViewBinding(VoucherView target, View source) {
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.view_voucher_profile_picture_view,
                "field 'profilePictureView'", ProfilePictureView.class);
        target.discountValueTextView = Utils.findRequiredViewAsType(source, R.id.view_voucher_discount_value_text_view,
                "field 'discountValueTextView'", TextView.class);
        target.barberNameTextView = Utils.findRequiredViewAsType(source, R.id.view_voucher_barber_name_text_view,
                "field 'barberNameTextView'", TextView.class);
        target.expiryDateTextView = Utils.findRequiredViewAsType(source, R.id.view_voucher_expiry_date,
                "field 'expiryDateTextView'", TextView.class);
        // The expected class is the app's widgets Button, matching the field's type rather than
        // the platform button.
        target.redeemButton = Utils.findRequiredViewAsType(source, R.id.view_voucher_redeem_button,
                "field 'redeemButton'", Button.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.view_voucher_status_text_view,
                "field 'statusTextView'", PillTextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
