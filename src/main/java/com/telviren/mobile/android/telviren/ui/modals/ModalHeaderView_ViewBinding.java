/*
 * Sets the four text fields of a ModalHeaderView in its constructor: title, subtitle, cancel and
 * action. Each is found by id under the source view and cast to the framework's
 * android.widget.TextView, not the app's TextView widget.
 */
package com.telviren.mobile.android.telviren.ui.modals;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields ModalHeaderView binds from its layout by id.
 */
public final class ModalHeaderView_ViewBinding implements Unbinder {

    /**
     * The ids are generic, so the lookup relies on being scoped to this header's source view. Each
     * lookup throws if its view is missing.
     */
    public ModalHeaderView_ViewBinding(ModalHeaderView target, View source) {
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", android.widget.TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitleTextView'", android.widget.TextView.class);
        target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancel_text_view, "field 'cancelTextView'", android.widget.TextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", android.widget.TextView.class);
    }

    /**
     * Unbinding clears nothing.
     */
    @Override
    public void unbind() {
    }
}
