/*
 * Maps OkHttp response codes onto a fixed set of constants, each carrying its numeric HTTP code
 * and reason phrase.
 */
package com.telviren.mobile.android.telviren.api;

import okhttp3.Response;

public enum ApiStatusCode {
    OK(200, "OK"),
    NO_CONTENT(204, "No Content"),
    BAD_REQUEST(400, "Bad Request"),
    UNAUTHORIZED(401, "Unauthorized"),
    PAYMENT_REQUIRED(402, "Payment Required"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not Found"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error"),
    BAD_GATEWAY(502, "Bad Gateway"),

    /**
     * Fallback constant with code 0. fromResponse returns it for a null response and for any
     * status not listed above.
     */
    NONE(0, "Unknown");

    public final int code;

    public final String description;

    ApiStatusCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * A 201 or a 503, for example, yields NONE, just as a null response does, so NONE on its own
     * cannot tell a missing response from an unlisted status.
     */
    public static ApiStatusCode fromResponse(Response response) {
        ApiStatusCode result = NONE;

        if (response != null) {
            int status = response.code();
            // The branches compare against literal numbers rather than each constant's code field,
            // so adding a new constant also needs its own branch here.
            if (status == 200) {
                result = OK;
            } else if (status == 204) {
                result = NO_CONTENT;
            } else if (status == 400) {
                result = BAD_REQUEST;
            } else if (status == 401) {
                result = UNAUTHORIZED;
            } else if (status == 402) {
                result = PAYMENT_REQUIRED;
            } else if (status == 403) {
                result = FORBIDDEN;
            } else if (status == 404) {
                result = NOT_FOUND;
            } else if (status == 500) {
                result = INTERNAL_SERVER_ERROR;
            } else if (status == 502) {
                result = BAD_GATEWAY;
            }
        }

        return result;
    }
}
