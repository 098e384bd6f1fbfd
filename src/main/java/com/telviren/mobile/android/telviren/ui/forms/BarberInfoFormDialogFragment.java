/*
 * Form dialog for a barber's profile picture, bio and phone number. updateEmptyState injects
 * dependencies and builds one section of three rows keyed by RowId. clearForm reads the row values
 * and sends them as two requests, a picture upload and an info update, which share a two-count
 * latch with a BarberInfoResultThread. Each callback counts the latch down and sets the shared
 * failed flag on error, so the thread reports success only when both requests succeeded.
 * onImagePicked puts a picked image into the picture row before submission.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import javax.inject.Inject;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PhoneNumberRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ProfilePictureRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import icepick.State;

import java.util.concurrent.CountDownLatch;

public class BarberInfoFormDialogFragment extends FormDialogFragment implements ImagePickerDialogFragment.Listener {

    public static BarberInfoFormDialogFragment newInstance(Barber barber, boolean onboarding) {
        BarberInfoFormDialogFragment dialog = new BarberInfoFormDialogFragment();
        dialog.barber = barber;
        dialog.onboarding = onboarding;
        return dialog;
    }

    @State
    protected Barber barber;

    @Inject
    public BarberService barberService;

    public ImagePickerDialogFragment imagePicker;

    public boolean onboarding;

    @Inject
    public UserService userService;

    /**
     * Set to true by either callback on error, and read and then reset to false by
     * BarberInfoResultThread once both requests have counted down.
     */
    public boolean failed;

    @Override
    public final void clearForm() {
        SparseArray<Object> valuesById = getRowsById();
        Bitmap profilePicture = (Bitmap) valuesById.get(RowId.PROFILE_PICTURE.id());
        String bio = (String) valuesById.get(RowId.BIO.id());
        PhoneNumber phoneNumber = (PhoneNumber) valuesById.get(RowId.PHONE_NUMBER.id());
        // Counts down once for the picture upload and once for the info update
        final CountDownLatch latch = new CountDownLatch(2);
        if (profilePicture != null) {
            // The upload gets a copy, which its callback recycles; the row keeps the picture.
            profilePicture = profilePicture.copy(Bitmap.Config.ARGB_8888, false);
            userService.uploadProfilePicture(barber, profilePicture,
                new BarberInfoPictureCallback(this, latch, profilePicture));
        } else {
            // With no picture there is no upload, so its count is released here; without this the
            // result thread would wait forever for a second count.
            latch.countDown();
        }
        // Sent whether or not a picture was chosen. bio and phoneNumber may be null when their
        // rows are empty, and the callback adds them to analytics only when present.
        barberService.updateInfo(barber, bio, phoneNumber,
            new BarberInfoUpdateCallback(this, latch, bio, phoneNumber));
        // Started last, after both requests are issued, so the waiting on the latch happens on
        // this thread rather than blocking the caller.
        new BarberInfoResultThread(this, latch).start();
    }

    @Override
    public final String getTitle() {
        return getString(R.string.form_barber_info_title);
    }

    @Override
    public final void updateEmptyState() {
        // Injection happens here rather than at construction, so barberService and userService are
        // only available after this method has run.
        App.appComponent.injectBarberInfoForm(this);
        Section.Builder rowSectionBuilder = new Section.Builder();
        rowSectionBuilder.section.addRow(new ProfilePictureRow(RowId.PROFILE_PICTURE.id(),
            new BarberInfoFormRowListener(this, 0)));
        rowSectionBuilder.section.addRow(new TextRow(RowId.BIO.id(),
            new BarberInfoFormRowListener(this, 1)));
        rowSectionBuilder.section.addRow(new PhoneNumberRow(RowId.PHONE_NUMBER.id(),
            new BarberInfoFormRowListener(this, 2)));
        Section rowSection = rowSectionBuilder.section;

        addSection(rowSection);
    }

    @Override
    public final void onImagePicked(final Bitmap image) {
        ProfilePictureRow profilePictureRow =
            (ProfilePictureRow) findRow(RowId.PROFILE_PICTURE.id());

        // The row gets a new bitmap created from the picked image, not the image itself, and
        // refreshView redraws the row with that value.
        profilePictureRow.setValue(Bitmap.createBitmap(image));
        profilePictureRow.refreshView();

        // Uses the imagePicker field, so it must hold the open picker; the picker is dismissed
        // only after the row has been updated.
        imagePicker.dismiss();
    }

    public enum RowId implements FormId {
        PROFILE_PICTURE,
        BIO,
        PHONE_NUMBER
    }
}
