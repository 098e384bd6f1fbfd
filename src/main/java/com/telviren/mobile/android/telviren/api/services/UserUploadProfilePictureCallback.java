/*
 * First step of changing the profile picture. Once the upload yields an image URL, it PUTs that
 * URL as {"url": ...} to uploadPath and passes it on to UserUploadProfilePictureSetUrlCallback,
 * which needs it to update the local user.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;

class UserUploadProfilePictureCallback implements AppCallback<String> {
    public final ApiCallback callback;
    public final UserService service;
    public final String uploadPath;

    public UserUploadProfilePictureCallback(UserService service, String uploadPath, ApiCallback callback) {
        this.service = service;
        this.uploadPath = uploadPath;
        this.callback = callback;
    }

    @Override // com.telviren.mobile.android.telviren.app.AppCallback
    public final void onError(AppError error) {
        // Upload errors become ApiErrors built from the message alone, so the caller sees one
        // error type for both steps.
        this.callback.onError(ApiError.withMessage(error.message));
    }

    @Override // com.telviren.mobile.android.telviren.app.AppCallback
    public final void onSuccess(String imageUrl) {
        JsonObject body = new JsonObject();
        body.addProperty("url", imageUrl);
        // The URL is handed to the next callback so the local user can be set without reading
        // anything back from the reply.
        this.service.client.requestV1(ApiMethod.PUT, this.uploadPath, null, body, new UserUploadProfilePictureSetUrlCallback(this, imageUrl));
    }
}
