/*
 * Connects the three child views of an AppSearchBar to its fields and later disconnects them. The
 * constructor looks each view up by id inside source and checks its type. A missing or mistyped
 * view makes the lookup throw, and the message names the field. unbind nulls the fields and drops
 * the target reference.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;

public class AppSearchBar_ViewBinding
        implements Unbinder {

    private AppSearchBar target;

    public AppSearchBar_ViewBinding(AppSearchBar target,
                                    View source) {
        this.target = target;

        target.searchEditText = Utils.findRequiredViewAsType(
                source,
                R.id.widget_app_search_bar_search_edit_text,
                "field 'searchEditText'",
                AppEditText.class);
        target.iconImageView = Utils.findRequiredViewAsType(
                source,
                R.id.widget_app_search_bar_icon_image_view,
                "field 'iconImageView'",
                IconImageView.class);
        target.clearIconImageView = Utils.findRequiredViewAsType(
                source,
                R.id.widget_app_search_bar_clear_icon_image_view,
                "field 'clearIconImageView'",
                IconImageView.class);
    }

    @Override
    public void unbind() {
        AppSearchBar target = this.target;
        // A second unbind returns here, so calling it more than once does nothing further.
        if (target == null) {
            return;
        }
        this.target = null;

        target.searchEditText = null;
        target.iconImageView = null;
        target.clearIconImageView = null;
    }

}
