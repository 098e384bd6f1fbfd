/*
 * Final step of the profile-picture change. It reports success with null and sets the signed-in
 * user's picture URL to the one that was sent. Errors go to the same caller as in the upload step.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiResponse;

class UserUploadProfilePictureSetUrlCallback implements ApiCallback<ApiResponse> {
    public final UserUploadProfilePictureCallback parent;
    public final String imageUrl;

    public UserUploadProfilePictureSetUrlCallback(UserUploadProfilePictureCallback parent, String imageUrl) {
        this.parent = parent;
        this.imageUrl = imageUrl;
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onError(ApiError error) {
        this.parent.callback.onError(error);
    }

    @Override // com.telviren.mobile.android.telviren.api.ApiCallback
    public final void onSuccess(ApiResponse response) {
        // The caller is told first. Only after that is the signed-in user given the same URL
        // that was sent.
        this.parent.callback.onSuccess(null);
        this.parent.service.updateAuthenticatedUser(user -> {
            // When the updater is handed no user, nothing is written and no exception is raised.
            if (user != null) {
                user.profilePictureUrl = this.imageUrl;
            }
        });
    }
}
