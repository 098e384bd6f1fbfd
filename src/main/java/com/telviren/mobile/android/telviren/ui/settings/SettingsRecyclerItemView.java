/*
 * A selectable list row inflated from the settings row layout. It exposes its icon and title views
 * so that SettingsAdapter can fill them. The two @BindView ids are the ones
 * SettingsRecyclerItemView_ViewBinding looks up.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class SettingsRecyclerItemView extends SelectableRecyclerItemView {

    @BindView(R.id.recycler_item_view_settings_icon_image_view)
    public IconImageView iconImageView;

    @BindView(R.id.recycler_item_view_settings_title_text_view)
    public TextView titleTextView;

    public SettingsRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_settings);
    }

    /**
     * Lets RecyclerItemView.ViewHolder carry this row type. SettingsAdapter creates one for each
     * row in createViewHolder.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<SettingsRecyclerItemView> {
        public ViewHolder(SettingsRecyclerItemView t) {
            super(t);
        }
    }
}
