package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Review;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import java.util.stream.Collectors;

import java.util.List;

import app.api.mapper.UserJsonMapper;

/**
 * Maps the review list reply. The barber is stored as a User, which is the type the mapper is
 * given in UserGetImagesCallback as well.
 */
class UserGetReviewsCallback implements ApiCallback<ApiResponse> {
    public final User barber;
    public final ApiCallback callback;

    public UserGetReviewsCallback(ApiCallback callback, Barber barber) {
        this.callback = callback;
        this.barber = barber;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        // The body must be a JSON array. With 1 the mapper yields Reviews tied to this barber,
        // while UserGetImagesCallback passes 0 to get Images. An empty array gives an empty list.
        List<Review> reviews = (List) JsonArrayExtensionsKt.toStream(response.body.getAsJsonArray()).map(new UserJsonMapper(this.barber, 1)).collect(Collectors.toList());
        this.callback.onSuccess(reviews);
    }
}
