/*
 * Second step of adding an image. It builds an Image from the registration reply, tied to the user
 * held by the parent, and gives it to the parent's caller. It then posts an ImageUploadedEvent on
 * the service's event bus.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.eventbus.Event;

class UserUploadImageRegisterUrlCallback implements ApiCallback<ApiResponse> {
    public final UserUploadImageCallback parent;

    public UserUploadImageRegisterUrlCallback(UserUploadImageCallback parent) {
        this.parent = parent;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.parent.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        Image image = new Image(this.parent.user, response.body.getAsJsonObject());
        // The caller is told before the event is posted, and both receive the same Image instance.
        this.parent.callback.onSuccess(image);
        this.parent.service.eventBus.post(new Event.ImageUploadedEvent(image));
    }
}
