/*
 * Fills VoucherBackgroundView's three child-view fields by resource id when ButterKnife.bind runs.
 * Utils.findRequiredView throws when an id is absent, so a layout missing any of the three fails
 * at bind time rather than later. unbind releases nothing, so the fields keep their views.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class VoucherBackgroundView_ViewBinding implements Unbinder {

    public VoucherBackgroundView_ViewBinding(VoucherBackgroundView target, View source) {
        target.leftCutOut = Utils.findRequiredView(source, R.id.view_voucher_background_left_cut_out,
                "field 'leftCutOut'");
        target.rightCutOut = Utils.findRequiredView(source, R.id.view_voucher_background_right_cut_out,
                "field 'rightCutOut'");
        target.dashedLine = Utils.findRequiredView(source, R.id.view_voucher_background_dashed_line,
                "field 'dashedLine'");
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
