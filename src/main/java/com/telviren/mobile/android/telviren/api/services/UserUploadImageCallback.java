/*
 * First step of adding an image. Once the upload yields the file's URL, it POSTs that URL as
 * {"url": ...} to this.url and chains a UserUploadImageRegisterUrlCallback holding this object, so
 * that step can reach the user, the service and the caller. A failure in either step goes to the
 * same caller callback.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;

class UserUploadImageCallback implements AppCallback<String> {
    public final ApiCallback callback;
    public final User user;
    public final UserService service;
    public final String url;

    public UserUploadImageCallback(UserService service, String url, User user, ApiCallback callback) {
        this.service = service;
        this.url = url;
        this.user = user;
        this.callback = callback;
    }

    @Override // com.telviren.mobile.android.telviren.app.AppCallback
    public final void onError(AppError error) {
        // Only the AppError's message reaches the caller, wrapped as an ApiError.
        this.callback.onError(ApiError.withMessage(error.message));
    }

    @Override // com.telviren.mobile.android.telviren.app.AppCallback
    public final void onSuccess(String imageUrl) {
        JsonObject body = new JsonObject();
        body.addProperty("url", imageUrl);
        this.service.client.requestV1(ApiMethod.POST, this.url, null, body, new UserUploadImageRegisterUrlCallback(this));
    }
}
