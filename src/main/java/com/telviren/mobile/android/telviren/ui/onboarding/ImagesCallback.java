/*
 * Receives the result of the onboarding image request. On the UI thread it stores the images on
 * the fragment and shows the onboarding content.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Image;

import java.util.ArrayList;
import java.util.List;

class ImagesCallback implements ApiCallback<List<Image>> {

    public final OnboardingDialogFragment fragment;

    public ImagesCallback(OnboardingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final List<Image> images) {
        fragment.runOnUi(() -> {
            fragment.images = images;
            fragment.showOnboarding();
        });
    }

    @Override
    public void onError(final ApiError error) {
        fragment.runOnUi(() -> {
            // A failed request still shows onboarding, with an empty image list, so the content is
            // marked loaded either way.
            fragment.images = new ArrayList<>();
            fragment.showOnboarding();
        });
    }
}
