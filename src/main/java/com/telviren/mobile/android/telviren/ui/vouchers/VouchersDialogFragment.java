/*
 * Loads the signed-in client's vouchers, splits them into redeemable and past, and shows each
 * group on its own page of a two-page pager. onCreate builds the adapter and starts the first
 * load; onCreateView then creates the content view and attaches that adapter. While the fragment
 * is started, it listens on the event bus and reloads after a booking that used a voucher, any
 * appointment status change, or a rewarded voucher. Each load refills the adapter's two lists in
 * place and passes them to the page fragments. It also decides whether tabs are shown and which
 * page is current.
 */
package com.telviren.mobile.android.telviren.ui.vouchers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.api.services.VoucherService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.vouchers.adapters.VouchersFragmentPagerAdapter;
import com.telviren.mobile.android.telviren.ui.vouchers.views.VouchersView;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VouchersDialogFragment extends DialogFragment<VouchersView> {

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public EventBus eventBus;

    @Inject
    public VoucherService voucherService;

    /**
     * Passed as the second argument to fetchVouchers on every load; nothing shown here assigns it.
     */
    public List<String> vouchers;

    public VouchersFragmentPagerAdapter pagerAdapter;

    @Override
    public final void setupToolbar(final Toolbar toolbar) {

        super.setupToolbar(toolbar);

        toolbar.setTitle(getString(R.string.view_vouchers_title));

    }

    @Override
    public final void onCreate(Bundle icicle) {

        App.appComponent.inject(this);

        super.onCreate(icicle);

        setShowToolbar(true);

        // Created before loadVouchers runs, because its success handler fills this adapter's
        // lists.
        pagerAdapter = new VouchersFragmentPagerAdapter(getChildFragmentManager(), getContext());

        loadVouchers();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle icicle) {

        contentView = new VouchersView(getContext());

        contentView.setAdapter(pagerAdapter);

        return super.onCreateView(inflater, container, icicle);

    }

    @Override
    public void onStart() {

        super.onStart();

        // Registering in onStart and unregistering in onStop means events that arrive while the
        // dialog is stopped cause no reload; registerIfNotRegistered avoids a duplicate
        // registration.
        eventBus.registerIfNotRegistered(this);

    }

    @Override
    public void onStop() {

        super.onStop();

        eventBus.unregister(this);

    }

    /**
     * Only a booking with a voucher attached triggers a reload; a null appointment or a null
     * voucher is ignored. All three handlers run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentBookedEvent(Event.AppointmentBookedEvent e) {

        Appointment appointment = e.appointment;
        if (appointment != null && appointment.voucher != null) {
            loadVouchers();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(final Event.AppointmentStatusUpdatedEvent e) {

        loadVouchers();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherRewardedEvent(Event.VoucherRewardedEvent e) {

        loadVouchers();

    }

    public final void loadVouchers() {

        final Client client = (Client) authenticationManager.getAuthenticatedUser();

        // Results arrive through the callback; both branches post their work with runOnUi because
        // they change views.
        voucherService.fetchVouchers(null,
                                     vouchers,
                                     null,
                                     new ApiCallback<List<Voucher>>() {

                                         @Override
                                         public void onError(final ApiError error) {

                                             runOnUi(new Runnable() {

                                                 @Override
                                                 public void run() {

                                                     // A failed load shows only the error title; the
                                                     // adapter lists and page fragments keep their
                                                     // previous content.
                                                     contentView.setError(getString(R.string.view_vouchers_error_title));

                                                 }

                                             });

                                         }

                                         @Override
                                         public void onSuccess(final List<Voucher> result) {

                                             runOnUi(new Runnable() {

                                                 @Override
                                                 public void run() {

                                                     final List<Voucher> redeemableVouchers = pagerAdapter.redeemableVouchers;
                                                     // Clearing first makes a reload replace the lists
                                                     // rather than add to them. The same list objects are
                                                     // kept, and the fragments store them by reference,
                                                     // so their onRedeem lookups see the refilled lists.
                                                     redeemableVouchers.clear();

                                                     final List<Voucher> pastVouchers = pagerAdapter.pastVouchers;
                                                     pastVouchers.clear();

                                                     // Each voucher goes into exactly one list.
                                                     // REDEEMABLE status goes to the first list; every
                                                     // other status, including null, goes to the second.
                                                     // For example, statuses REDEEMABLE, other,
                                                     // REDEEMABLE give two redeemable vouchers and one
                                                     // past voucher.
                                                     for (final Voucher voucher : result) {

                                                         if (voucher.status == Voucher.Status.REDEEMABLE) {

                                                             redeemableVouchers.add(voucher);

                                                         } else {

                                                             pastVouchers.add(voucher);

                                                         }

                                                     }

                                                     // Page 0 holds redeemable vouchers and page 1 holds
                                                     // past ones; a null fragment for either page is
                                                     // skipped.
                                                     final VoucherViewerFragment redeemableVouchersFragment = ((VoucherViewerFragment) pagerAdapter.getFragment(0));
                                                     final VoucherViewerFragment pastVouchersFragment = ((VoucherViewerFragment) pagerAdapter.getFragment(1));

                                                     if (redeemableVouchersFragment != null) {

                                                         redeemableVouchersFragment.setVouchers(redeemableVouchers);

                                                     }

                                                     if (pastVouchersFragment != null) {

                                                         pastVouchersFragment.setVouchers(pastVouchers);

                                                     }

                                                     // Emptiness is judged on the whole result, not on
                                                     // each list separately.
                                                     boolean isEmpty = result.isEmpty();

                                                     if (!isEmpty) {

                                                         contentView.setEmpty(false);

                                                         final boolean isNoRedeemableVouchers = pagerAdapter.redeemableVouchers.isEmpty();

                                                         final boolean isNoPastVouchers = pagerAdapter.pastVouchers.isEmpty();

                                                         // If there is only data for a single page don't show the tabs
                                                         if (isNoRedeemableVouchers && isNoPastVouchers) {

                                                             contentView.setTabsVisible(false);

                                                         } else if (isNoRedeemableVouchers) {

                                                             // With only past vouchers, the pager moves to page 1
                                                             // so the one non-empty page is shown: 0 redeemable
                                                             // and 4 past hides the tabs and shows page 1.
                                                             contentView.setTabsVisible(false);
                                                             contentView.setCurrentPage(1);

                                                         } else if (isNoPastVouchers) {

                                                             // With only redeemable vouchers, the pager goes back
                                                             // to page 0, which also undoes an earlier move to
                                                             // page 1.
                                                             contentView.setTabsVisible(false);
                                                             contentView.setCurrentPage(0);

                                                         } else {

                                                             contentView.setTabsVisible(true);

                                                         }

                                                     } else {

                                                         contentView.setEmpty(true);

                                                     }

                                                     // The view is marked loaded after every successful
                                                     // load, whether or not the result is empty.
                                                     contentView.setState(Loadable.State.LOADED);

                                                 }

                                             });

                                         }

                                     });

    }

}
