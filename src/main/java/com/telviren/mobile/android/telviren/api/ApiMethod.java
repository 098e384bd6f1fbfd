package com.telviren.mobile.android.telviren.api;

/**
 * HTTP method of an API request; value is the verb OkHttp sends.
 */
public enum ApiMethod {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    public final String value;

    ApiMethod(String value) {
        this.value = value;
    }
}
