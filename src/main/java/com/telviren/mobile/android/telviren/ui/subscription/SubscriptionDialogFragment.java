/*
 * Shows a user's subscription, payment method, invoices and a status alert in a dialog backed by
 * one SubscriptionAdapter. Loading is a chained sequence. onContentViewReady or a
 * SubscriptionUpdatedEvent requests the subscription. ResultRunnable then requests the payment
 * method or calls updatePaymentMethod directly. updatePaymentMethod requests the invoices, and
 * showInvoices ends the chain by switching the view to LOADED. All three stages write into the
 * adapter and rebuild its items.
 */
package com.telviren.mobile.android.telviren.ui.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Invoice;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Subscription;
import com.telviren.mobile.android.telviren.api.services.SubscriptionService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.PaymentMethodViewEntity;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.Loadable;

import app.ui.clicks.DispatchingClickListener;

import icepick.State;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionDialogFragment extends DialogFragment<SubscriptionDialogView>
        implements SubscriptionAdapter.Listener {

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public EventBus eventBus;

    @Inject
    public SubscriptionService subscriptionService;

    /**
     * Kept across state saves by Icepick. It is read by InvoiceVisibilityPredicate and the alert
     * logic, and it is replaced on every updatePaymentMethod call.
     */
    @State
    protected PaymentMethod paymentMethod;

    /**
     * Set by ResultRunnable before the payment-method stage, so updatePaymentMethod always sees
     * the subscription from the same round.
     */
    @State
    protected Subscription subscription;

    /**
     * Filters first and maps second, so only invoices visible under the current payment method
     * become view models. Setting LOADED here is what ends the loading state.
     */
    public static void showInvoices(SubscriptionDialogFragment subscriptionDialogFragment, List<Invoice> invoices) {
        SubscriptionAdapter adapter = subscriptionDialogFragment.contentView.getAdapter();
        adapter.invoices = invoices.stream()
                .filter(new InvoiceVisibilityPredicate(subscriptionDialogFragment))
                .map(new InvoiceViewModelMapper(subscriptionDialogFragment))
                .collect(Collectors.toList());
        adapter.rebuildItems();

        ((SubscriptionDialogView) subscriptionDialogFragment.contentView).setState(Loadable.State.LOADED);
    }

    @Override
    public final void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.view_subscription_title));
        MenuItem manageMenuItem = toolbar.getMenu().add(getString(R.string.view_subscription_action_manage));
        manageMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The action view carries its own click listener, built with this fragment and code 1,
        // rather than relying on the menu item's click handling.
        manageMenuItem.setActionView(new MenuItemActionView(getContext(),
                getString(R.string.view_subscription_action_manage),
                new DispatchingClickListener(this, 1)));
    }

    @Override
    public final void onContentViewReady(SubscriptionDialogView view) {
        // Starts the subscription, payment-method and invoice chain once the content view exists.
        subscriptionService.getSubscription(new SubscriptionDialogFragment$1(this),
                authenticationManager.getAuthenticatedUser());
    }

    public final void updatePaymentMethod(PaymentMethod result) {
        paymentMethod = result;

        // The payment row shows only for an active, non-LITE subscription with a payment method.
        // For example, a LITE subscription with a card still gets a null row.
        if (subscription == null || paymentMethod == null || subscription.level == Subscription.Level.LITE
                || subscription.status == Subscription.Status.CANCELLED) {
            SubscriptionAdapter adapter = contentView.getAdapter();
            adapter.paymentMethod = null;
            adapter.rebuildItems();
        } else {
            SubscriptionAdapter adapter = contentView.getAdapter();
            adapter.paymentMethod = new PaymentMethodViewEntity(paymentMethod);
            adapter.rebuildItems();
        }

        // Invoices are requested on every call, whatever the outcome above, so the chain always
        // reaches showInvoices.
        subscriptionService.getInvoices(new SubscriptionDialogFragment$3(this), authenticationManager.getAuthenticatedUser());

        if (this.subscription != null) {
            // LITE is checked first, so a LITE trial shows no alert. The trial alert depends on
            // the payment method just stored, while the cancelled and failed alerts depend on
            // status alone.
            if (this.subscription.level == Subscription.Level.LITE) {
                contentView.setAlert(null);
            } else if (this.subscription.status == Subscription.Status.TRIAL && paymentMethod == null) {
                Alert alert = new Alert();
                alert.setIcon(Icon.of(R.drawable.icon_bold_warning));
                alert.setIconColor(R.color.accent_yellow);
                alert.setTitle(getString(R.string.view_subscription_alert_title_activate_subscription));
                alert.setMessage(getString(R.string.view_subscription_alert_message_activate_subscription));
                contentView.setAlert(alert);
            } else if (this.subscription.status == Subscription.Status.CANCELLED) {
                Alert alert = new Alert();
                alert.setIcon(Icon.of(R.drawable.icon_bold_warning));
                alert.setIconColor(R.color.negative);
                alert.setTitle(getString(R.string.view_subscription_alert_title_subscription_cancelled));
                alert.setMessage(getString(R.string.view_subscription_alert_message_subscription_cancelled));
                contentView.setAlert(alert);
            } else if (this.subscription.status == Subscription.Status.FAILED) {
                Alert alert = new Alert();
                alert.setIcon(Icon.of(R.drawable.icon_bold_warning));
                alert.setIconColor(R.color.negative);
                alert.setTitle(getString(R.string.view_subscription_alert_title_payment_failed));
                alert.setMessage(getString(R.string.view_subscription_alert_message_payment_failed));
                contentView.setAlert(alert);
            } else {
                contentView.setAlert(null);
            }
        } else {
            contentView.setAlert(null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected services are set before the rest of
        // the lifecycle uses them.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        SubscriptionDialogView subscriptionView = new SubscriptionDialogView(context);
        SubscriptionAdapter adapter = new SubscriptionAdapter(context);
        // Starts with an empty invoice list so the adapter has a list before the invoice request
        // returns.
        adapter.invoices = new ArrayList<>();
        subscriptionView.setAdapter(adapter);
        contentView = subscriptionView;
        // ProPromotionListener casts this listener back to SubscriptionDialogFragment, so it must
        // be this fragment.
        contentView.getAdapter().listener = this;
        // Stays LOADING until showInvoices, or stops at the error shown for an Apple in-app
        // subscription.
        contentView.setState(Loadable.State.LOADING);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop; registerIfNotRegistered avoids
        // registering twice.
        eventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionUpdatedEvent(Event.SubscriptionUpdatedEvent event) {
        // Each update restarts the whole chain, so the payment method, invoices and alert are all
        // refreshed too.
        subscriptionService.getSubscription(new SubscriptionDialogFragment$1(this),
                authenticationManager.getAuthenticatedUser());
    }

}
