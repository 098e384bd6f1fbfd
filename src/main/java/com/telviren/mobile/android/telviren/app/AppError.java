/*
 * Error value passed to AppCallback.onError, holding a message and an optional cause exception;
 * both static factories set the cause to null.
 */
package com.telviren.mobile.android.telviren.app;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.ApiError;

public class AppError {

    public final String message;
    public final Exception cause;

    public AppError(String message, Exception cause) {
        this.message = message;
        this.cause = cause;
    }

    /**
     * Copies only the API error's message; no exception is attached.
     */
    @NonNull
    public static AppError fromApiError(ApiError apiError) {
        return new AppError(apiError.message, null);
    }

    @NonNull
    public static AppError fromMessage(String message) {
        return new AppError(message, null);
    }

}
