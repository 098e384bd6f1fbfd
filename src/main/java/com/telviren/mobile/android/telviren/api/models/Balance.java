/*
 * Holds a balance split into named amounts that callers set directly; getAmount exposes total and
 * getInstantAvailable exposes instantlyAvailable.
 */
package com.telviren.mobile.android.telviren.api.models;

public class Balance extends ApiModel {

    public double pending;
    public double available;
    public double reserved;
    public double total;
    public double instantlyAvailable;
    public double processing;

    public double getAmount() { return total; }
    public double getInstantAvailable() { return instantlyAvailable; }
}
