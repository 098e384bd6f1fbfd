/*
 * Fills SelectableOptionView's four view fields from the given root view by id.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, and the
 * quoted field name goes into that error's message. The fields are assigned directly, so they
 * cannot be private in the target.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

/**
 * Assigns the fields SelectableOptionView binds from its layout by id.
 */
public final class SelectableOptionView_ViewBinding implements Unbinder {

    public SelectableOptionView_ViewBinding(SelectableOptionView target, View source) {
        // Looked up under source, so the layout must already be inflated into it; the order of the
        // four lookups does not matter.
        target.iconBackgroundView = Utils.findRequiredViewAsType(source, R.id.view_selectable_option_icon_background_view, "field 'iconBackgroundView'", android.view.View.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.view_selectable_option_icon_image_view, "field 'iconImageView'", com.telviren.mobile.android.telviren.ui.images.IconImageView.class);
        target.titleTextVew = Utils.findRequiredViewAsType(source, R.id.view_selectable_option_title_text_vew, "field 'titleTextVew'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.view_selectable_option_subtitle_text_view, "field 'subtitleTextView'", com.telviren.mobile.android.telviren.ui.widgets.TextView.class);
    }

    @Override
    public void unbind() {
    }
}
