/*
 * Builds user-related REST requests against the version-one API and hands each one to the shared
 * client, together with a per-request callback object that wraps the caller's callback. Most
 * methods first check their model arguments and report a missing one through the callback's
 * onError without sending anything. The two bitmap methods work differently: they first go through
 * the lazily obtained S3 image manager and pass the API path on to their callback.
 */
package com.telviren.mobile.android.telviren.api.services;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.api.models.Review;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.images.AWSS3ImageManager;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

public class UserService extends ApiService {

    /**
     * Set by field injection, not by the constructor, so it stays null until the owning component
     * injects this instance.
     */
    @Inject
    public EventBus eventBus;

    /**
     * Wrapped in Lazy so the image manager is only created on the first get(), which only the two
     * upload methods call.
     */
    @javax.inject.Inject
    public Lazy<AWSS3ImageManager> imageManager;

    public UserService(final ApiClient client) {
        super(client);
    }

    public final void changePassword(final User user, final String oldPassword, final String newPassword, final String confirmPassword, final ApiCallback<Void> callback) {
        // A missing user is reported through onError before any URL is built, so user.id is never
        // read from null; the callback itself must not be null.
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."));
            return;
        }

        // For a user whose id is 42 this gives users/42/password.
        final String url = "users/" + user.id + "/password";

        final JsonObject body = new JsonObject();
        body.addProperty("old_password", oldPassword);
        body.addProperty("new_password", newPassword);
        body.addProperty("confirm_password", confirmPassword);

        // The change is sent as a PUT with the three fields as JSON; the third argument is left
        // null here, as in every request this class makes.
        client.requestV1(ApiMethod.PUT, url, null, body, new UserChangePasswordCallback(callback));
    }

    public final void deleteAccount(final User user, final String email, final String password, final ApiCallback<Void> callback) {
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."));
            return;
        }

        final String url = "users/" + user.id;

        final JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);

        // The credentials go in the body of a DELETE to the user's own path, users/{id}.
        client.requestV1(ApiMethod.DELETE, url, null, body, new UserDeleteAccountCallback(callback));
    }

    public final void deleteImage(final User user, final Image image, final ApiCallback<Void> callback) {
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."));
            return;
        }

        if (image == null) {
            callback.onError(ApiError.invalidRequest("Image is null."));
            return;
        }

        // Both ids are needed, for example users/42/images/7, which is why image is checked as
        // well as user.
        final String url = "users/" + user.id + "/images/" + image.id;
        client.requestV1(ApiMethod.DELETE, url, null, null, new UserDeleteImageCallback(callback));
    }

    public final void getImages(final ApiCallback<List<Image>> callback, final User user) {
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."));
            return;
        }

        final String url = "users/" + user.id + "/images";
        client.requestV1(ApiMethod.GET, url, null, null, new UserGetImagesCallback(callback, user));
    }

    public final void getReviews(final ApiCallback<List<Review>> callback, final Barber barber) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("User is null."));
            return;
        }

        final String url = "users/" + barber.id + "/reviews";
        client.requestV1(ApiMethod.GET, url, null, null, new UserGetReviewsCallback(callback, barber));
    }

    public final void getUser(final String id, final ApiCallback<User> callback) {
        // concat appends the id directly, so id 42 gives users/42.
        final String url = "users/".concat(id);

        client.requestV1(ApiMethod.GET, url, null, null, new UserGetUserCallback(callback));
    }

    /**
     * Takes no callback, so a null user is dropped silently and the outcome of the request never
     * reaches the caller.
     */
    public final void registerPushToken(final User user, final String token) {
        if (user == null) {
            return;
        }

        final String url = "users/" + user.id + "/push-notifications";

        final JsonObject body = new JsonObject();
        body.addProperty("token", token);
        // The service name is fixed, so every token registered here is recorded as an FCM token.
        body.addProperty("service", "fcm");

        client.requestV1(ApiMethod.PUT, url, null, body, new UserRegisterPushTokenCallback());
    }

    public final void createReview(final ApiCallback<Review> callback, final Review review) {
        // The path and the user property both come from the reviewee, so the review is filed under
        // the reviewed user while the reviewer is named only in the body.
        final String url = "users/" + review.reviewee.id + "/reviews";
        final JsonObject body = new JsonObject();
        body.addProperty("user", review.reviewee.id);
        body.addProperty("reviewer", review.reviewer.id);
        body.addProperty("star_rating", review.starRating);
        body.addProperty("body", review.body);

        // getAsJsonObject on a JsonObject returns that same object, so this sends the body built
        // above.
        client.requestV1(ApiMethod.PUT, url, null, body.getAsJsonObject(), new UserCreateReviewCallback(callback, review));
    }

    public final void unregisterPushToken(final User user) {
        if (user == null) {
            return;
        }

        final String url = "users/" + user.id + "/push-notifications";

        // Deregistration sends no body, only a DELETE on the same path that registerPushToken
        // writes to.
        client.requestV1(ApiMethod.DELETE, url, null, null, new UserUnregisterPushTokenCallback());
    }

    public final void updateAccount(final User user, final String name, final String email, final PhoneNumber phoneNumber, final ApiCallback<Void> callback) {
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."));
            return;
        }

        final String url = "users/" + user.id + "/account";

        final JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("email", email);
        // The phone number is sent in its normalized form rather than as given.
        body.addProperty("phone_number", phoneNumber.normalize());

        // Alongside the caller's callback, the wrapper also gets this service and the submitted
        // name and email.
        client.requestV1(ApiMethod.PUT, url, null, body, new UserUpdateAccountCallback(this, callback, name, email));
    }

    public final void uploadProfilePicture(final User user, final Bitmap bitmap, final ApiCallback<Void> callback) {
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."));
            return;
        }

        if (bitmap == null) {
            callback.onError(ApiError.invalidRequest("Image is null."));
            return;
        }

        final String url = "users/" + user.id + "/profile-picture";
        // The bitmap goes to the image manager keyed by user id; the upload call itself does not
        // use the API path, which is handed to the callback together with this service.
        imageManager.get().uploadImage(bitmap, user.id, new UserUploadProfilePictureCallback(this, url, callback));
    }

    public final void uploadImage(final User user, final Bitmap bitmap, final ApiCallback<Image> callback) {
        if (user == null) {
            callback.onError(ApiError.invalidRequest("User is null."));
            return;
        }

        if (bitmap == null) {
            callback.onError(ApiError.invalidRequest("Image is null."));
            return;
        }

        final String url = "users/" + user.id + "/images";
        // Same flow as uploadProfilePicture, except the callback also gets the user and reports an
        // Image to the caller.
        imageManager.get().uploadImage(bitmap, user.id, new UserUploadImageCallback(this, url, user, callback));
    }
}
