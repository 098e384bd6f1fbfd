/*
 * Holds a Gson JsonParser and an EventBus as public fields and has no methods.
 */
package com.telviren.mobile.android.telviren.api;

import com.google.gson.JsonParser;
import com.telviren.mobile.android.telviren.eventbus.EventBus;

public class ApiResponseHandler {

    public JsonParser jsonParser;

    public EventBus eventBus;
}
