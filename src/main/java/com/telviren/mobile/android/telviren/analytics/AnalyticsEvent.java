/*
 * Base analytics event: a fixed event name plus its own empty Bundle for parameters.
 */
package com.telviren.mobile.android.telviren.analytics;

import android.os.Bundle;

public abstract class AnalyticsEvent {

    public final String eventName;

    public final Bundle parameters;

    public AnalyticsEvent(String eventName) {
        this.eventName = eventName;
        this.parameters = new Bundle();
    }
}
