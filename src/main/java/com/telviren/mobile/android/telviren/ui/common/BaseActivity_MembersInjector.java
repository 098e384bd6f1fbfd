/*
 * Static setters that assign a BaseActivity's analytics and authentication manager fields from
 * outside the class. Analytics must be assigned before the activity resumes.
 */
package com.telviren.mobile.android.telviren.ui.common;

import android.view.View;

import com.telviren.mobile.android.telviren.analytics.Analytics;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;

public final class BaseActivity_MembersInjector<T extends View> {

    public static <T extends View> void injectAnalytics(BaseActivity<T> instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static <T extends View> void injectAuthenticationManager(BaseActivity<T> instance,
        AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

}
