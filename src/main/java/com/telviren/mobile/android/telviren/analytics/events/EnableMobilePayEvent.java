/*
 * Analytics event named enable_mobile_pay that adds no parameters of its own.
 */
package com.telviren.mobile.android.telviren.analytics.events;

import com.telviren.mobile.android.telviren.analytics.AnalyticsEvent;

public class EnableMobilePayEvent extends AnalyticsEvent {

    public EnableMobilePayEvent() {
        super("enable_mobile_pay");
    }
}
