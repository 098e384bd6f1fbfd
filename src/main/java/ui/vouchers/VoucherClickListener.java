/*
 * Turns a click on a voucher into a redeem request for a fixed position by going through the
 * VoucherView.Listener, which must be a VoucherViewerAdapter, to that adapter's own listener.
 */
package ui.vouchers;

import com.telviren.mobile.android.telviren.ui.vouchers.adapters.VoucherViewerAdapter;
import com.telviren.mobile.android.telviren.ui.vouchers.views.VoucherView;

public final class VoucherClickListener implements android.view.View.OnClickListener {

    /**
     * Fixed when the listener is built, so a click reports the position given at that time and
     * does not read it again.
     */
    public final int position;

    public final VoucherView.Listener listener;

    public VoucherClickListener(VoucherView.Listener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View view) {
        final VoucherView.Listener listener = this.listener;
        if (listener != null) {
            // Any listener that is not a VoucherViewerAdapter throws ClassCastException here. A
            // null adapter listener drops the click.
            final VoucherViewerAdapter.Listener voucherListener = ((VoucherViewerAdapter) listener).listener;
            if (voucherListener != null) {
                voucherListener.onRedeem(this.position);
            }
        }
    }
}
