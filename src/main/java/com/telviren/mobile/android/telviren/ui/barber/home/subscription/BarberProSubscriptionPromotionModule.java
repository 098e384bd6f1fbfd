/*
 * Decides whether the barber home screen shows one pro subscription promotion card, and wires the
 * card's "learn more" action to a pricing dialog. renderState takes the subscription and payment
 * method from the shared module state, stores them in the public fields and calls finishLoading.
 * getItemCount reads those fields and returns 0 or 1. bindView passes the subscription to the
 * card's view model and registers this module as the card's listener.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.subscription;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Subscription;
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.common.Fragment;
import com.telviren.mobile.android.telviren.ui.common.Navigator;
import com.telviren.mobile.android.telviren.ui.subscription.ProSubscriptionPromotionView;
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionPricingDialogFragment;
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionViewModel;

import kotlin.Unit;

public class BarberProSubscriptionPromotionModule extends BarberHomeModule<ProSubscriptionPromotionView> implements ProSubscriptionPromotionView.Listener {

    public Subscription subscription;

    public PaymentMethod paymentMethod;

    public BarberProSubscriptionPromotionModule(Context context, Navigator navigator) {
        super(context, navigator);
    }

    @Override
    public final void onLearnMoreClick() {
        // Without a navigator the click does nothing. When there is one, it must also be a
        // Fragment, because the cast below uses it to show the dialog.
        if (navigator == null) {
            return;
        }

        SubscriptionPricingDialogFragment fragment = SubscriptionPricingDialogFragment.newInstance(context);
        ((Fragment) navigator).showDialog(fragment);
    }

    @Override
    public final void bindView(ViewGroup group, int index) {
        ProSubscriptionPromotionView view = (ProSubscriptionPromotionView) group;
        view.setSubscription(new SubscriptionViewModel(context, subscription));
        view.setListener(this);
    }

    @Override
    public final ProSubscriptionPromotionView createView() {
        return new ProSubscriptionPromotionView(context);
    }

    @Override
    public final int getItemCount() {
        // A missing subscription means no card.
        if (subscription == null) {
            return 0;
        }

        boolean isActive = subscription.level == Subscription.Level.PRO && subscription.status == Subscription.Status.ACTIVE;
        boolean isTrialing = subscription.status == Subscription.Status.TRIAL && paymentMethod != null;
        boolean isCancelled = subscription.status == Subscription.Status.CANCELLED;
        boolean hasFailed = subscription.status == Subscription.Status.FAILED;
        // The card is hidden for an active pro plan, a trial with a saved payment method, and any
        // cancelled or failed status. For example, TRIAL with paymentMethod null still shows the
        // card, and ACTIVE on a non-PRO level shows it too.
        boolean shouldBeShown = !(isActive || isTrialing || isCancelled || hasFailed);
        return shouldBeShown ? 1 : 0;
    }

    @Override
    public final void observeState() {
        super.observeState();
    }

    @Override
    public final Unit renderState(ModuleState state) {
        subscription = state.getSubscription();
        // The payment method is kept alongside the subscription because getItemCount needs both to
        // tell a trial with a payment method apart from one without.
        paymentMethod = state.getPaymentMethod();

        finishLoading();

        return Unit.INSTANCE;
    }

}
