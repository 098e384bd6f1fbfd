/*
 * Shows a list of vouchers in a VoucherViewerView and opens a booking dialog when one is redeemed.
 * setVouchers keeps the raw list and gives the view one VoucherViewModel per voucher. onCreateView
 * replays a list stored earlier into the new view, and onRedeem maps a view position back to that
 * stored list.
 */
package com.telviren.mobile.android.telviren.ui.vouchers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.vouchers.views.VoucherViewerView;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class VoucherViewerFragment extends Fragment<VoucherViewerView> implements VoucherViewerView.Listener {

    @Inject
    public AuthenticationManager authenticationManager;

    /**
     * Holds the very list passed to setVouchers, not a copy, so later changes to that list by its
     * owner change what onRedeem reads.
     */
    public List<Voucher> vouchers;

    public final void setVouchers(final List<Voucher> vouchers) {

        this.vouchers = vouchers;

        this.container.setVouchers(vouchers.stream()
                                      .map(voucher -> new VoucherViewModel(getContext(), voucher))
                                      .collect(Collectors.toList()));

    }

    @Override
    public void onCreate(Bundle icicle) {

        App.appComponent.inject(this);

        super.onCreate(icicle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle icicle) {

        // The new view is kept in the container field, which setVouchers writes to.
        container = this.container = new VoucherViewerView(getContext());

        ((VoucherViewerView) container).setListener(this);

        if (vouchers != null) {

            setVouchers(vouchers);

        }

        return container;

    }

    @Override
    public void onRedeem(int position) {

        // The position indexes the stored list, so the view's order must match that list.
        final Voucher voucher = vouchers.get(position);

        // The authenticated user is cast to Client; the voucher supplies both the barber and the
        // voucher for the form, with null as the third argument.
        showDialog(BookAppointmentFormDialogFragment.newInstance(((Client) authenticationManager.getAuthenticatedUser()),
                                                                 voucher.barber,
                                                                 null,
                                                                 voucher));

    }

}
