/*
 * View model that adds a payment method to the subscription data handled by SubscriptionViewModel,
 * passing context and subscription on to the parent constructor.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Subscription;
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionViewModel;

public class BarberProfileSubscriptionViewModel extends SubscriptionViewModel {

    /**
     * Public and non-final, so callers may replace it after construction.
     */
    public PaymentMethod paymentMethod;

    public BarberProfileSubscriptionViewModel(Context context, Subscription subscription,
            PaymentMethod paymentMethod) {
        super(context, subscription);
        this.paymentMethod = paymentMethod;
    }
}
