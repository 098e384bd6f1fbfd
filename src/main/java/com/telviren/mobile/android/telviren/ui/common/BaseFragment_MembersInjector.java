/*
 * Static setter that assigns a BaseFragment's analytics field. It must run before onResume, which
 * uses the field unchecked.
 */
package com.telviren.mobile.android.telviren.ui.common;

import android.view.View;

import com.telviren.mobile.android.telviren.analytics.Analytics;

public final class BaseFragment_MembersInjector<T extends View> {

    public static <T extends View> void injectAnalytics(BaseFragment<T> instance, Analytics analytics) {
        instance.analytics = analytics;
    }

}
