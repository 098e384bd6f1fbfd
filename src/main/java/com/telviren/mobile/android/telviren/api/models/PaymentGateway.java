/*
 * Lists the payment gateways, each paired with its lowercase string form, with UNKNOWN as the
 * fallback.
 */
package com.telviren.mobile.android.telviren.api.models;

public enum PaymentGateway {
    BRAINTREE("braintree"),
    SQUARE("square"),
    STRIPE("stripe"),
    UNKNOWN("unknown");

    public final String value;

    PaymentGateway(String value) {
        this.value = value;
    }
}
