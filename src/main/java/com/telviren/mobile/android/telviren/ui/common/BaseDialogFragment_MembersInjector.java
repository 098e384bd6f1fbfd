/*
 * Static setter that assigns a BaseDialogFragment's analytics field from outside the class.
 */
package com.telviren.mobile.android.telviren.ui.common;

import android.view.View;

import com.telviren.mobile.android.telviren.analytics.Analytics;

public final class BaseDialogFragment_MembersInjector<T extends View> {

    public static <T extends View> void injectAnalytics(BaseDialogFragment<T> instance, Analytics analytics) {
        instance.analytics = analytics;
    }

}
