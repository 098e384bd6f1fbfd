/*
 * Runs the mobile pay screen: it builds a MobilePayDialogView, shows it as loading, and fills its
 * MobilePayAdapter through a chain of GET requests made on paymentService.client. updateBalance
 * stores the balance and then requests the user's deposits. updateDeposits stores them, marks the
 * view loaded and requests the barber's transactions, which updateTransactions stores. Each
 * network callback posts its follow-up action to the host activity's UI thread. The merchant
 * account is fetched again when a form dialog finishes or when a MobilePayUpdatedEvent arrives
 * while the fragment is started.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.ui.payments.mobile.pay.dialog.lambdas.DepositMapper;
import app.ui.payments.mobile.pay.dialog.lambdas.LearnMoreClickListener;
import app.ui.payments.mobile.pay.dialog.lambdas.MerchantAccountFailedAction;
import app.ui.payments.mobile.pay.dialog.lambdas.MerchantAccountLoadedAction;
import app.ui.payments.mobile.pay.dialog.lambdas.TransactionMapper;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.models.Balance;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.MerchantAccount;
import com.telviren.mobile.android.telviren.api.models.PaymentGateway;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.api.services.PaymentService$5;
import com.telviren.mobile.android.telviren.api.services.PaymentService$8;
import com.telviren.mobile.android.telviren.api.services.PaymentService$9;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobilePayDialogFragment extends DialogFragment implements
        MobilePayDialogView.Listener, FormDialogFragment.Listener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Set in onCreate. Its user supplies the ids for every request, and configureView and
     * updateDeposits cast that user to Barber.
     */
    public AuthenticationManager authenticationManager;

    public EventBus eventBus;

    /**
     * Set in onCreate. Its client sends every request here, each wrapped in PaymentService$5, $8
     * or $9.
     */
    public PaymentService paymentService;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Dependencies are pulled before super.onCreate runs, so they are already set while the
        // base class creates the fragment. App.component must be a DaggerAppComponent or this cast
        // fails.
        DaggerAppComponent component = (DaggerAppComponent) App.component;
        analytics = component.analyticsProvider.get();
        authenticationManager = component.authenticationManagerProvider.get();
        eventBus = component.eventBusProvider.get();
        paymentService = component.paymentService();

        super.onCreate(savedInstanceState);
        fullScreen = true;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // The view and its adapter both report to this fragment. The view starts in LOADING, and
        // in the shown code only updateDeposits switches it to LOADED.
        contentView = new MobilePayDialogView(getContext());
        ((MobilePayDialogView) contentView).listener = this;
        ((MobilePayAdapter) ((MobilePayDialogView) contentView).getAdapter()).listener = this;
        ((MobilePayDialogView) contentView).setState(Loadable.State.LOADING);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Because the fragment registers here and unregisters in onStop, onMobilePayUpdatedEvent
        // is delivered only while it is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Override
    public void onFormDialogFinished(final FormDialogFragment dialog) {
        // Calling configureView again recomputes the empty state and fetches the merchant account
        // again.
        configureView(contentView);
    }

    @Override
    public void configureToolbar(final Toolbar toolbar) {
        super.configureToolbar(toolbar);

        toolbar.setTitle(getString(R.string.view_mobile_pay_title));

        MenuItem menuItem = toolbar.getMenu().add(
                getString(R.string.view_mobile_pay_action_learn_more));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemActionView actionView = new MenuItemActionView(getContext(),
                getString(R.string.view_mobile_pay_action_learn_more),
                new LearnMoreClickListener(this));
        menuItem.setActionView(actionView);
    }

    @Override
    public void configureView(final View view) {
        MobilePayDialogView v = (MobilePayDialogView) view;

        // Assumes the signed-in user is a Barber, so any other User type fails the cast. A
        // Braintree gateway gives the update empty state and any other gateway gives the enable
        // one. With no user, the state set by the view's constructor stays.
        if (authenticationManager.user != null) {
            Barber barber =
                    (Barber) authenticationManager.user;
            v.updateEmptyState(barber.paymentGateway == PaymentGateway.BRAINTREE);
        }

        fetchMerchantAccount();
    }

    public final void fetchMerchantAccount() {
        User user = authenticationManager.user;
        // Inside this anonymous class, this refers to the callback rather than the fragment, and
        // the callback is what the actions receive. getHostActivity still resolves to the
        // fragment's method.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(final Object object) {
                final MerchantAccount merchantAccount = (MerchantAccount) object;

                if (getHostActivity() != null) {
                    getHostActivity().runOnUiThread(
                            new MerchantAccountLoadedAction(this, merchantAccount)
                    );
                }
            }

            @Override
            public void onError(final ApiError error) {

                if (getHostActivity() != null) {
                    getHostActivity().runOnUiThread(
                            new MerchantAccountFailedAction(this)
                    );
                }
            }
        };

        // A null user calls onError at once on the calling thread, so the failure action is still
        // posted and no request is sent.
        if (user == null) {
            callback.onError(ApiError.withMessage("User is null."));
        } else {
            // For a user id of 42, the path is users/42/merchant-account.
            paymentService.client.request(ApiMethod.GET, "users/" + user.id + "/merchant-account", null, null,
                    new PaymentService$5(paymentService, callback));
        }
    }

    /**
     * Maps the raw transactions through TransactionMapper and reloads the adapter. The mode
     * becomes TRANSACTIONS only while it is NONE and the list is non-empty, so an earlier DEPOSITS
     * mode is kept. For example, no deposits and three transactions give TRANSACTIONS, while two
     * empty lists leave NONE.
     */
    public static void updateTransactions(final MobilePayDialogFragment fragment,
                                          final List transactions) {
        List transactionViewModels = (List) Stream.of(transactions)
                .map(new TransactionMapper(fragment))
                .collect(Collectors.toList());

        MobilePayAdapter adapter = (MobilePayAdapter) ((MobilePayDialogView) fragment.contentView).getAdapter();
        adapter.transactions = transactionViewModels;
        if (adapter.mode == MobilePayAdapter.Mode.NONE && !transactionViewModels.isEmpty()) {
            adapter.mode = MobilePayAdapter.Mode.TRANSACTIONS;
        }
        adapter.reload();
    }

    /**
     * The view is marked LOADED before the transactions arrive, so the balance and deposits show
     * while the transactions request is still pending.
     */
    public static void updateDeposits(final MobilePayDialogFragment fragment,
                                      final List deposits) {
        List depositViewModels = (List) Stream.of(deposits)
                .map(new DepositMapper(fragment))
                .collect(Collectors.toList());

        MobilePayAdapter adapter = (MobilePayAdapter) ((MobilePayDialogView) fragment.contentView).getAdapter();
        adapter.deposits = depositViewModels;
        // Deposits take precedence as the initial mode when there are any
        if (adapter.mode == MobilePayAdapter.Mode.NONE && !depositViewModels.isEmpty()) {
            adapter.mode = MobilePayAdapter.Mode.DEPOSITS;
        }
        adapter.reload();

        ((MobilePayDialogView) fragment.contentView).setState(Loadable.State.LOADED);

        // A null user goes to MobilePayTransactionsCallback.onError and no request is sent. For a
        // barber id of 7, the path is barbers/7/transactions.
        Barber barber = (Barber) fragment.authenticationManager.user;
        MobilePayTransactionsCallback callback = new MobilePayTransactionsCallback(fragment);
        if (barber == null) {
            callback.onError(ApiError.withMessage("Barber is null."));
        } else {
            fragment.paymentService.client.request(ApiMethod.GET, "barbers/" + barber.id + "/transactions", null,
                    null, new PaymentService$9(fragment.paymentService, callback, barber));
        }
    }

    /**
     * A null balance clears adapter.balance, and any other balance is wrapped in a
     * BalanceViewModel. Either way the deposits request follows, so a missing balance does not
     * stop the chain.
     */
    public static void updateBalance(final MobilePayDialogFragment fragment,
                                     final Balance balance) {
        if (balance == null) {
            MobilePayAdapter adapter = (MobilePayAdapter) ((MobilePayDialogView) fragment.contentView).getAdapter();
            adapter.balance = null;
            adapter.reload();
        } else {
            MobilePayAdapter adapter = (MobilePayAdapter) ((MobilePayDialogView) fragment.contentView).getAdapter();
            adapter.balance = new BalanceViewModel(balance);
            adapter.reload();
        }

        User user = fragment.authenticationManager.user;
        MobilePayDepositsCallback callback = new MobilePayDepositsCallback(fragment);
        if (user == null) {
            callback.onError(ApiError.withMessage("User is null."));
        } else {
            fragment.paymentService.client.request(ApiMethod.GET, "users/" + user.id + "/deposits", null, null,
                    new PaymentService$8(fragment.paymentService, callback));
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. Only the merchant account is fetched
     * again; the empty state is not recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobilePayUpdatedEvent(final Event.MobilePayUpdatedEvent event) {
        fetchMerchantAccount();
    }

}
