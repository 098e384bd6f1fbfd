/*
 * Handles a tap on the viewer's delete button. It checks that the image on the current pager page
 * belongs to the authenticated user. If not, it shows a generic error toast; otherwise it opens
 * the delete-image confirmation, whose confirm step DeleteConfirmListener handles.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import android.view.View;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

public final class DeleteClickListener implements View.OnClickListener {

    public final ImageViewerDialogFragment fragment;

    public DeleteClickListener(ImageViewerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ImageViewerDialogFragment fragment1 = fragment;
        // The page index is read at click time and is also the index into the fragment's images
        // list.
        int currentPosition = fragment1.contentView.pager.getCurrentItem();
        // Ownership is decided by equals between the authenticated user and the image's user
        // field.
        if (!fragment1.authenticationManager.getAuthenticatedUser()
                .equals(fragment1.images.get(currentPosition).user)) {
            ToastUtils.showStyledToast(fragment1.getContext(),
                    fragment1.getString(R.string.error_default));
        } else {
            fragment1.showConfirmation(Confirmation.DELETE_IMAGE.INSTANCE,
                    new DeleteConfirmListener(fragment1));
        }
    }
}
