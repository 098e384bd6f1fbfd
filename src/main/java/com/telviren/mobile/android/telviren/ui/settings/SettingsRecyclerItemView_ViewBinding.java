/*
 * Looks up the settings row's icon and title views by id in the given view and assigns them to the
 * row's public fields. Butter Knife throws if either view is missing or has another type. unbind
 * leaves both fields set.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class SettingsRecyclerItemView_ViewBinding implements Unbinder {

    public SettingsRecyclerItemView_ViewBinding(SettingsRecyclerItemView settingsRecyclerItemView, View view) {
        settingsRecyclerItemView.iconImageView = Utils
                .findRequiredViewAsType(view, R.id.recycler_item_view_settings_icon_image_view, "field 'iconImageView'",
                        IconImageView.class);
        settingsRecyclerItemView.titleTextView = Utils
                .findRequiredViewAsType(view, R.id.recycler_item_view_settings_title_text_view, "field 'titleTextView'",
                        TextView.class);
    }

    @Override
    public void unbind() {
    }
}
