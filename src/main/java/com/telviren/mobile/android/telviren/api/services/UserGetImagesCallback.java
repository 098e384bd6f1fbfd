package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import java.util.stream.Collectors;

import java.util.List;

import app.api.mapper.UserJsonMapper;

/**
 * Maps the image list reply. The owning user is kept because the mapper is built with it.
 */
class UserGetImagesCallback implements ApiCallback<ApiResponse> {
    public final ApiCallback callback;
    public final User user;

    public UserGetImagesCallback(ApiCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        // The body must be a JSON array. With 0 the mapper yields Images here, while
        // UserGetReviewsCallback passes 1 to get Reviews. An empty array gives an empty list.
        List<Image> images = (List) JsonArrayExtensionsKt.toStream(response.body.getAsJsonArray()).map(new UserJsonMapper(this.user, 0)).collect(Collectors.toList());
        this.callback.onSuccess(images);
    }
}
