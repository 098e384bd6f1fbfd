/*
 * Runs one of two deferred image picker actions, chosen by kind. Kind 0 shows the authorization
 * error, with an action button, inside the picker's image list. Any other kind reports a load with
 * no cursor to the picker fragment. The source object must match the kind, since each branch casts
 * it to a different wrapper type and a mismatch throws ClassCastException.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import app.events.DispatchingCallback;

import com.telviren.mobile.android.telviren.R;

public final class PickerActionRunnable implements Runnable {

    public final int kind;
    public final Object source;

    public PickerActionRunnable(Object source,
            int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ImagePickerDialogFragment fragment =
                        ((ImagePickerDialogFragment$1) source).fragment;
                ImagePickerView imagePickerView = (ImagePickerView) fragment.contentView;
                String errorTitle = fragment.getString(
                        R.string.view_image_picker_error_authorization_title);
                String errorDescription = fragment.getString(
                        R.string.view_image_picker_error_authorization_description);
                String errorAction = fragment.getString(
                        R.string.view_image_picker_error_authorization_action);
                DispatchingCallback onAction = new DispatchingCallback(fragment, 4);
                // The title, description and action text are all read from string resources at run
                // time, so they follow the fragment's current locale.
                imagePickerView.recyclerView.showError(errorTitle, errorDescription, errorAction,
                        onAction);
                break;
            default:
                // Passing null as the cursor sends the no-data case down the same onCursorLoaded
                // path that a successful load takes.
                ImagePickerDialogFragment.onCursorLoaded(
                        ((ImagePickerDialogFragment$1$1) source).outer.fragment,
                        null);
                break;
        }
    }
}
