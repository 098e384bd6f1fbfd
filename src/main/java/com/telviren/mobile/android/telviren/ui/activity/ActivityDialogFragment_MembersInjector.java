/*
 * Static setters that store AuthenticationManager, EventBus and ActivityService into the
 * m-prefixed fields of ActivityDialogFragment. The parameter names differ from the field names, so
 * renaming a field means updating the matching method. Each method only assigns and validates
 * nothing.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class ActivityDialogFragment_MembersInjector {

    public static void injectAuthenticationManager(ActivityDialogFragment instance, AuthenticationManager authenticationManager) {
        instance.mAuthenticationManager = authenticationManager;
    }

    public static void injectEventBus(ActivityDialogFragment instance, EventBus eventBus) {
        instance.mEventBus = eventBus;
    }

    public static void injectActivityService(ActivityDialogFragment instance, ActivityService activityService) {
        instance.mActivityService = activityService;
    }
}
