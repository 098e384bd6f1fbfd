/*
 * Feeds settings sections into the shared sectioned RecyclerViewAdapter. Each row is a
 * SettingsRecyclerItemView that shows an item's icon and title, and a tap runs that item's own
 * listener. Every override casts the section it is given to SettingsSection, so any other section
 * type throws ClassCastException.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;

import java.util.List;

public class SettingsAdapter extends RecyclerViewAdapter {

    public SettingsAdapter(Context context, List<SettingsSection> sections) {
        super(context);
        // The given sections are added to the inherited sections collection, and that collection
        // drives the callbacks below.
        this.sections.addAll(sections);
    }

    @Override
    public int getSectionItemCount(RecyclerViewSection section) {
        // A section's row count is the size of its items, so a section with no items yields zero
        // rows.
        return ((SettingsSection) section).items.size();
    }

    @Override
    public RecyclerItemView.ViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row uses the same view class.
        return new SettingsRecyclerItemView.ViewHolder(new SettingsRecyclerItemView(context));
    }

    @Override
    public void bindViewHolder(RecyclerItemView.ViewHolder viewHolder,
                               RecyclerViewSection section, int position) {
        // position indexes the section's own items, in the order they were added.
        SettingsItem item = ((SettingsSection) section).items.get(position);
        SettingsRecyclerItemView.ViewHolder holder =
                (SettingsRecyclerItemView.ViewHolder) viewHolder;
        ((SettingsRecyclerItemView) holder.view).iconImageView.setIcon(item.icon);
        ((SettingsRecyclerItemView) holder.view).titleTextView.setText(item.title);
    }

    /**
     * The tap is handed straight to the item's listener, with no check for null.
     */
    @Override
    public void onItemClick(RecyclerItemView itemView, RecyclerViewSection section, int position) {
        ((SettingsSection) section).items.get(position).onClickListener.onClick();
    }
}
