/*
 * Deep link that opens a barber. The constructor takes barber_id from the link's JSON parameters
 * and pulls the event bus and a barber service from App.component, which must already be the built
 * DaggerAppComponent. handle() then requests that barber and, on success, hands a
 * BarberDeepLinkEvent carrying it to the bus's e method. A failed request passes nothing on.
 */
package com.telviren.mobile.android.telviren.deeplinks;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.api.services.BarberGetBarberCallback;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

import org.json.JSONObject;

public class BarberDeepLink extends DeepLink {

    public final String barberId;

    public EventBus eventBus;

    public BarberService barberService;

    public BarberDeepLink(JSONObject params) {

        // optString does not throw when the key is absent.
        this.barberId = params.optString("barber_id");

        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.eventBus = component.eventBusProvider.get();
        this.barberService = component.barberService();
    }

    @Override
    public void handle() {

        ApiCallback callback = new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
                Barber barber = (Barber) result;
                eventBus.bus.e(new Event.BarberDeepLinkEvent(barber));
            }

            @Override
            public void onFailure(ApiError error) {}
        };

        // Example: barber_id 42 gives GET barbers/42, with both remaining arguments null.
        String path = "barbers/" + this.barberId;
        this.barberService.apiClient.request(ApiMethod.GET, path, null, null,
                new BarberGetBarberCallback(this.barberService, callback));
    }
}
