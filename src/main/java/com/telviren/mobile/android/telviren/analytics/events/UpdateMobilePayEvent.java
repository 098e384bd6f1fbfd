/*
 * Analytics event named update_mobile_pay that adds no parameters of its own.
 */
package com.telviren.mobile.android.telviren.analytics.events;

import com.telviren.mobile.android.telviren.analytics.AnalyticsEvent;

public class UpdateMobilePayEvent extends AnalyticsEvent {

    public UpdateMobilePayEvent() {
        super("update_mobile_pay");
    }
}
