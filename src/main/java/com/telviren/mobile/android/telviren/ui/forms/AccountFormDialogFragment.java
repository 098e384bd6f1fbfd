package com.telviren.mobile.android.telviren.ui.forms;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.UpdateAccountEvent;
import com.telviren.mobile.android.telviren.analytics.events.UpdateProfilePictureEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.EmailRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.NameRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PhoneNumberRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextButtonRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import rowlisteners.FormRowListener;

import icepick.State;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

/**
 * Form for editing the given user's profile picture, name, email and phone number; it receives a
 * newly picked picture as the image picker's listener.
 */
public class AccountFormDialogFragment extends FormDialogFragment implements ImagePickerDialogFragment.Listener {

    @Inject public AuthenticationManager authenticationManager2;

    @State public User user;

    @Inject public UserService userService;

    public ImagePickerDialogFragment imagePickerDialog;

    public boolean requestFailed;

    public static AccountFormDialogFragment newInstance(final User user) {

        final AccountFormDialogFragment dialog = new AccountFormDialogFragment();
        dialog.user = user;

        return dialog;
    }

    /**
     * Validates the rows, then sends an optional picture upload and the account update in
     * parallel. A success message shows only after both finish without error.
     */
    @Override public final void clearForm() {

        // Query all rows.
        final SparseArray<Object> rowsById = getRowsById();
        // Values are cast by row id; each row must hold the type cast here or a ClassCastException
        // follows.
        final Bitmap profileBitmap = (Bitmap) rowsById.get(RowId.PROFILE_PICTURE.getId());
        final String name = (String) rowsById.get(RowId.NAME.getId());
        final String email = (String) rowsById.get(RowId.EMAIL.getId());
        final PhoneNumber phoneNumber = (PhoneNumber) rowsById.get(RowId.PHONE_NUMBER.getId());

        // Validate name entry.
        if (name == null || name.trim().isEmpty()) {

            // Show error.
            showError(AppError.fromMessage(getString(R.string.error_required_name)));
            return;

        }

        // Validate email entry.
        if (email == null || email.trim().isEmpty()) {

            // Show error.
            showError(AppError.fromMessage(getString(R.string.error_required_email)));
            return;

        }

        // Validate phone number entry.
        if (phoneNumber == null || phoneNumber.normalize().trim().isEmpty()) {

            // Show error.
            showError(AppError.fromMessage(getString(R.string.error_required_phone_number)));
            return;

        }

        // Initialize count down latch.
        final CountDownLatch latch = new CountDownLatch(2);

        // Check if a new profile picture has been selected.
        if (profileBitmap != null) {

            // The upload gets a copy, which is recycled once sent; the row keeps the picture.
            final Bitmap uploadBitmap = profileBitmap.copy(Bitmap.Config.ARGB_8888, false);

            // Update the user's profile picture.
            this.userService.uploadProfilePicture(this.user, uploadBitmap, new ApiCallback<Void>() {
                @Override public void onError(@NonNull final ApiError error) {

                    // Build app error.
                    final AppError appError = AppError.fromApiError(error);

                    // Show error.
                    showError(appError);

                    // Register failed request.
                    requestFailed = true;

                    // Count down the latch.
                    latch.countDown();

                }

                @Override public void onSuccess(final Void result) {

                    // Count down the latch.
                    latch.countDown();

                    // Recycle profile bitmap.
                    uploadBitmap.recycle();

                    // Track event.
                    analytics.track(new UpdateProfilePictureEvent());

                }
            });

        } else {

            // Count down the latch.
            latch.countDown();

        }

        // Name and email are sent trimmed; the phone number is sent as entered.
        this.userService.updateAccount(this.user, name.trim(), email.trim(), phoneNumber, new ApiCallback<Void>() {
            @Override public void onError(@NonNull final ApiError error) {

                // Build app error.
                final AppError appError = AppError.fromApiError(error);

                // Show error.
                showError(appError);

                // Register failed request.
                requestFailed = true;

                // Count down the latch.
                latch.countDown();

            }

            @Override public void onSuccess(final Void result) {

                // Count down the latch.
                latch.countDown();

                // Track event.
                analytics.track(new UpdateAccountEvent(AnalyticsEventType.UPDATE_ACCOUNT));

            }
        });

        // Read now, while the form is attached: the form may be closed before the requests finish.
        final String successMessage = getString(R.string.form_account_success);

        // Wait for all requests to finish.
        new Thread() {
            @Override public void run() {
                try {

                    // Wait for all requests to finish.
                    latch.await();

                    // Show success message.
                    if (!requestFailed)
                        showSuccess(successMessage);

                    // Reset request failed.
                    requestFailed = false;

                } catch (final InterruptedException e) {

                    // Show error.
                    showError(new AppError(e.getLocalizedMessage(), e));

                }
            }
        }.start();

    }

    @Override public final String getTitle() {

        // Return string resource.
        return getString(R.string.form_account_title);

    }

    @Override public final void updateEmptyState() {
        // Dependencies are injected before the rows are built.
        App.appComponent.inject(this);

        // Build section.
        final Section.Builder builder = new Section.Builder();
        // Row ids come from RowId so clearForm can read the same values back by id.
        builder.section.addRow(new ProfilePictureRow(RowId.PROFILE_PICTURE.getId(), new AccountFormRowListener(this, 0)));
        builder.section.addRow(new NameRow(RowId.NAME.getId(), new AccountFormRowListener(this, 1)));
        builder.section.addRow(new EmailRow(RowId.EMAIL.getId(), new AccountFormRowListener(this, 2)));
        builder.section.addRow(new PhoneNumberRow(RowId.PHONE_NUMBER.getId(), new FormRowListener(this, 0)));
        builder.section.addRow(new TextButtonRow(new FormRowListener(this, 1)));

        // Add section.
        addSection(builder.section);

    }

    @Override public final void onImagePicked(final Bitmap bitmap) {

        // Get profile picture row.
        @SuppressWarnings("unchecked") final ProfilePictureRow profilePictureRow = (ProfilePictureRow) findRow(RowId.PROFILE_PICTURE.getId());

        // Set profile picture value & refresh view.
        profilePictureRow.setValue(Bitmap.createBitmap(bitmap));
        profilePictureRow.refreshView();

        // Dismiss image picker dialog.
        this.imagePickerDialog.dismiss();

    }

    /**
     * Keys used to read row values back through getRowsById.
     */
    public enum RowId implements FormId {

        PROFILE_PICTURE,
        NAME,
        EMAIL,
        PHONE_NUMBER,
        DELETE_USER

    }

}
