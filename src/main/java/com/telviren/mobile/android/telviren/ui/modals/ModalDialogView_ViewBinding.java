/*
 * Sets two fields of a ModalDialogView in its constructor: a plain FrameLayout container and the
 * ModalHeaderView, each found by id under the source view.
 */
package com.telviren.mobile.android.telviren.ui.modals;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields ModalDialogView binds from its layout by id.
 */
public final class ModalDialogView_ViewBinding implements Unbinder {

    /**
     * Both lookups are required and throw if a view is missing or has another type.
     */
    public ModalDialogView_ViewBinding(ModalDialogView target, View source) {
        target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", android.widget.FrameLayout.class);
        target.modalHeaderView = Utils.findRequiredViewAsType(source, R.id.modal_header_view, "field 'modalHeaderView'", com.telviren.mobile.android.telviren.ui.modals.ModalHeaderView.class);
    }

    @Override
    public void unbind() {
    }
}
