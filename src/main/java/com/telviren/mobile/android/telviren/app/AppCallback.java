/*
 * Callback for an asynchronous result that ends in either an AppError or a success value of type
 * T.
 */
package com.telviren.mobile.android.telviren.app;

public interface AppCallback<T> {

    void onError(AppError error);

    void onSuccess(T object);

}
