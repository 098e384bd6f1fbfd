/*
 * Holds one row of the activity list, built from the layout id passed to the superclass. Its
 * protected fields are filled by ActivityRecyclerItemView_ViewBinding. ActivityAdapter wraps each
 * instance in the nested ViewHolder and, being in the same package, sets these views directly in
 * bindItem.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;

import com.telviren.mobile.android.telviren.ui.images.CircularImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * {@link RecyclerItemView} to represent a single activity.
 *
 */
class ActivityRecyclerItemView extends SelectableRecyclerItemView {

    /**
     * Unseen marker, visible while the activity's seen flag is false.
     */
    @BindView(R.id.recycler_item_view_activity_seen_view)
    protected View seenView;

    @BindView(R.id.recycler_item_view_activity_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    /**
     * Shown in place of profilePictureView when an activity has no actor.
     */
    @BindView(R.id.recycler_item_view_activity_logo_image_view)
    protected CircularImageView logoImageView;

    @BindView(R.id.recycler_item_view_activity_title_text_view)
    protected TextView titleTextView;

    @BindView(R.id.recycler_item_view_activity_date_text_view)
    protected TextView dateTextView;

    @BindView(R.id.recycler_item_view_activity_body_text_view)
    protected TextView bodyTextView;

    /**
     * Constructs an {@link ActivityRecyclerItemView}.
     *
     * @param context
     * @param layoutId
     */
    public ActivityRecyclerItemView(final Context context, final int layoutId) {
        super(context, layoutId);
    }

    /**
     * Typed holder that the adapter returns from createItemViewHolder; bindItem casts its
     * recyclerItemView back to ActivityRecyclerItemView.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<ActivityRecyclerItemView> {
        /**
         * Constructs a {@link RecyclerItemView.ViewHolder}.
         *
         * @param viewHolder The {@link ActivityRecyclerItemView} to hold.
         */
        public ViewHolder(final RecyclerItemView viewHolder) {
            super(viewHolder);
        }
    }
}
