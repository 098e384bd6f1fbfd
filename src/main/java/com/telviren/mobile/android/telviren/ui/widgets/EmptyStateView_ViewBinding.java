/*
 * ButterKnife binding for the empty-state widget. The constructor finds the image, title,
 * description and action views by id under the source view and assigns each one to the matching
 * field of the target.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;

public class EmptyStateView_ViewBinding implements Unbinder {

    public EmptyStateView_ViewBinding(final EmptyStateView target, View source) {
        // Each lookup is required, so a layout that lacks any of these ids, or holds a view of
        // another type there, makes binding fail. The error names the quoted field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.view_empty_state_image_view,
                "field 'imageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_empty_state_title_text_view,
                "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.view_empty_state_description_text_view,
                "field 'descriptionTextView'", TextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.view_empty_state_action_text_view,
                "field 'actionTextView'", TextView.class);
    }

    /**
     * Empty body, so unbinding leaves all four fields set on the target.
     */
    @Override
    public void unbind() {

    }

}
