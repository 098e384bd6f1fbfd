/*
 * Two flags saying whether paying in the shop and paying by mobile are offered; they can be set
 * through the constructor or directly.
 */
package com.telviren.mobile.android.telviren.api.models;

public class PaymentOptions extends ApiModel {

    public boolean inShop;
    public boolean mobilePay;

    public PaymentOptions() {
        super();
    }

    public PaymentOptions(boolean inShop, boolean mobilePay) {
        super();
        this.inShop = inShop;
        this.mobilePay = mobilePay;
    }

    public enum Option {
        IN_SHOP, MOBILE_PAY
    }
}
