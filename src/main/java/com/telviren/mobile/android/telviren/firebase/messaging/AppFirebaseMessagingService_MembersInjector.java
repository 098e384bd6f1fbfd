/*
 * Static setters that store the given AppointmentService and EventBus into the protected @Inject
 * fields of AppFirebaseMessagingService. Each assigns one field and does nothing else.
 */
package com.telviren.mobile.android.telviren.firebase.messaging;

import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public final class AppFirebaseMessagingService_MembersInjector {

    public static void injectAppointmentService(AppFirebaseMessagingService instance, AppointmentService appointmentService) {
        instance.appointmentService = appointmentService;
    }

    public static void injectEventBus(AppFirebaseMessagingService instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
