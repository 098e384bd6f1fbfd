/*
 * Mutable holder that pairs a parsed JSON body with its mapped status code.
 */
package com.telviren.mobile.android.telviren.api;

import com.google.gson.JsonElement;

public class ApiResponse {
    public JsonElement body;

    public ApiStatusCode statusCode;
}
