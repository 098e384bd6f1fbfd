/*
 * Dialog that shows onboarding progress and lets the user upload a photo or a profile picture.
 * onCreateView builds the OnboardingView with this fragment as its listener. When the content is
 * ready, it either fetches images through the user service or, if images are already held, shows
 * them at once. ImagesCallback then returns to showOnboarding. A picked bitmap is uploaded
 * according to the current picking mode, and the picker's progress stays shown until a callback
 * dismisses the dialog or reports an error.
 */
package com.telviren.mobile.android.telviren.ui.onboarding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.Loadable;

import icepick.State;

import java.util.List;

import javax.inject.Inject;

public class OnboardingDialogFragment extends DialogFragment<OnboardingView> implements OnboardingView.Listener, FormDialogFragment.Listener, ImagePickerDialogFragment.Listener {

    public enum ImagePickingMode {
        PROFILE_PICTURE,
        PHOTO,
    }

    @Inject public UserService userService;

    public Barber barber;
    /**
     * Kept across recreation by the state annotation, and decides which upload onImagePicked
     * starts.
     */
    @State protected ImagePickingMode mode;
    /**
     * Must be non-null before the content view is ready, because onContentViewReady calls isEmpty
     * on it.
     */
    public List<Image> images;
    public ImagePickerDialogFragment imagePicker;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        toolbar.setTitle(getString(R.string.view_onboarding_title));
    }

    @Override
    public void onContentViewReady(@NonNull OnboardingView view) {
        // An empty list starts a fetch, and the callback sets images and calls showOnboarding. A
        // barber with no images is therefore fetched again each time the content becomes ready.
        if (images.isEmpty()) {
            userService.getImages(new ImagesCallback(this), barber);
        } else {
            showOnboarding();
        }
    }

    /**
     * Rebuilds the view model from barber and images, gives it to the view, reapplies the toolbar
     * title and marks the content loaded.
     */
    public final void showOnboarding() {
        OnboardingViewModel onboardingViewModel = new OnboardingViewModel(getContext(), barber, images);
        contentView.setOnboarding(onboardingViewModel);
        setupToolbar(getToolbar());
        contentView.setState(Loadable.State.LOADED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that userService is set before the rest of
        // creation.
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);

        OnboardingViewModel onboardingViewModel = new OnboardingViewModel(getContext(), barber, images);

        setShowToolbar(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = new OnboardingView(getContext());
        contentView.setListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFormAttached(FormDialogFragment form) {
        // When a form attaches to this dialog, the onboarding content is refreshed the same way as
        // on first display.
        onContentViewReady(contentView);
    }

    @Override
    public void onImagePicked(Bitmap bitmap) {
        imagePicker.setProgressVisible(true);

        // A mode that is neither PHOTO nor PROFILE_PICTURE, including null, starts no upload.
        if (mode == ImagePickingMode.PHOTO) {
            userService.uploadImage(barber, bitmap, new PhotoUploadCallback(this, bitmap));
        } else if (mode == ImagePickingMode.PROFILE_PICTURE) {
            userService.uploadProfilePicture(barber, bitmap, new ProfilePictureUploadCallback(this, bitmap));
        }
    }

    /** An upload failed: a short message at the bottom of the dialog. */
    public void showErrorSnackBar() {
        com.google.android.material.snackbar.Snackbar.make(contentView, R.string.error_default,
                com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }
}
