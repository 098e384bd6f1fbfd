/*
 * Immutable error value made of a category, a message and an optional HTTP status code. Both
 * factory methods set statusCode to null.
 */
package com.telviren.mobile.android.telviren.api;

public class ApiError {

    public final Type type;

    public final String message;

    /**
     * Null for errors built by invalidRequest or withMessage, so check it before reading its code.
     */
    public final ApiStatusCode statusCode;

    public enum Type {
        TIMEOUT, CANCELLED, INVALID_NETWORK, INVALID_REQUEST,
        INVALID_RESPONSE, FROM_API, NETWORK_UNAVAILABLE, WITH_MESSAGE, WITH_EXCEPTION, UNKNOWN
    }

    public ApiError(Type type, String message, ApiStatusCode statusCode) {
        this.type = type;
        this.message = message;
        this.statusCode = statusCode;
    }

    public static ApiError invalidRequest(String message) {
        return new ApiError(ApiError.Type.INVALID_REQUEST, message, null);
    }

    public static ApiError withMessage(String message) {
        return new ApiError(ApiError.Type.WITH_MESSAGE, message, null);
    }

}
