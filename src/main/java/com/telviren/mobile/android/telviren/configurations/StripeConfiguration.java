package com.telviren.mobile.android.telviren.configurations;

import com.stripe.android.googlepaylauncher.GooglePayEnvironment;

/**
 * The card payments account's publishable key and the Google Pay environment: test for
 * development, production otherwise.
 */
public enum StripeConfiguration {
    DEVELOPMENT_CONFIGURATION("pk_test_development", GooglePayEnvironment.Test),
    PRODUCTION_CONFIGURATION("pk_live_production", GooglePayEnvironment.Production);

    public final String publishableKey;
    public final GooglePayEnvironment googlePayEnvironment;

    StripeConfiguration(String publishableKey, GooglePayEnvironment googlePayEnvironment) {
        this.publishableKey = publishableKey;
        this.googlePayEnvironment = googlePayEnvironment;
    }
}
