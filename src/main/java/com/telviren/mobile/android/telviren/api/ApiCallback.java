/*
 * Receives the outcome of an API call: either a typed result or an ApiError.
 */
package com.telviren.mobile.android.telviren.api;

public interface ApiCallback<T> {

    void onError(ApiError error);

    void onSuccess(T result);
}
