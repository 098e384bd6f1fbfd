package com.telviren.mobile.android.telviren.configurations;

import com.stripe.android.googlepaylauncher.GooglePayEnvironment;

/**
 * The Google Pay environment card payments run in: test for development, production otherwise.
 */
public enum StripeConfiguration {
    DEVELOPMENT_CONFIGURATION(GooglePayEnvironment.Test),
    PRODUCTION_CONFIGURATION(GooglePayEnvironment.Production);

    public final GooglePayEnvironment googlePayEnvironment;

    StripeConfiguration(GooglePayEnvironment googlePayEnvironment) {
        this.googlePayEnvironment = googlePayEnvironment;
    }
}
