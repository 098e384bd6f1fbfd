/*
 * Builds one detail row of an appointment screen: an icon, an optional title and description, an
 * optional tappable action label, and an optional caller-supplied view placed in a frame. Callers
 * describe a row with a Detail value whose fields are all final. ViewHolder.bind copies that value
 * into the bound views, hiding each text view whose value is empty and showing the frame only when
 * a view is given.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import app.ui.clicks.DispatchingClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Icon;

public class AppointmentDetailRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_appointment_detail_action_text_view)
    protected TextView actionTextView;

    @BindView(R.id.recycler_item_view_appointment_custom_view_frame_layout)
    protected FrameLayout customViewFrameLayout;

    @BindView(R.id.recycler_item_view_appointment_detail_description_text_view)
    protected TextView descriptionTextView;

    @BindView(R.id.recycler_item_view_appointment_detail_icon_image_view)
    protected IconImageView iconImageView;

    @BindView(R.id.recycler_item_view_appointment_detail_title_text_view)
    protected TextView titleTextView;

    public AppointmentDetailRecyclerItemView(@NonNull final Context context) {
        super(context, R.layout.recycler_item_view_appointment_detail);
    }

    /**
     * Clears the frame first so a reused row never keeps the previous detail's view. A non-null
     * view is sized to its content and pinned top-left. ViewGroup.addView throws if that view
     * still has another parent, so one Detail's custom view can sit in only one row at a time.
     * With null, the frame is GONE and takes no space.
     */
    private void setCustomView(@Nullable final View view) {
        customViewFrameLayout.removeAllViews();
        if (view != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            view.setLayoutParams(layoutParams);
            customViewFrameLayout.addView(view);
            customViewFrameLayout.setVisibility(VISIBLE);
        } else {
            customViewFrameLayout.setVisibility(GONE);
        }
    }

    public static class Detail {

        @Nullable
        public final String action;

        @Nullable
        public final View customView;

        @NonNull
        public final CharSequence description;

        @NonNull
        public final Icon icon;

        @Nullable
        public final Listener listener;

        @NonNull
        public final CharSequence title;

        /**
         * Builds a row with no action: action and listener are null, so bind hides the action
         * label.
         */
        public Detail(@NonNull final Icon icon, @NonNull final CharSequence title, @NonNull final String description, @Nullable final View customView) {
            this(icon, title, description, customView, null, null);
        }

        /**
         * The description is accepted as a String but stored as a CharSequence. The title may
         * carry styled text.
         */
        public Detail(@NonNull final Icon icon, @NonNull final CharSequence title, @NonNull final String description, @Nullable final View customView,
                @Nullable final String action, @Nullable final Listener listener) {
            this.icon = icon;
            this.title = title;
            this.description = description;
            this.customView = customView;
            this.action = action;
            this.listener = listener;
        }

        public interface Listener {

            void onClick();
        }
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<AppointmentDetailRecyclerItemView> {

        public static final int TYPE = 0;

        public ViewHolder(@NonNull final RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

        /**
         * Overwrites every part of the row, since the same view is reused for other details.
         * TextUtils.isEmpty treats null and "" alike, so either value leaves that view GONE.
         */
        public final void bind(@NonNull final Detail detail) {
            recyclerItemView.iconImageView.setIcon(detail.icon);

            recyclerItemView.titleTextView.setText(detail.title);
            recyclerItemView.titleTextView.setVisibility(TextUtils.isEmpty(detail.title) ? GONE : VISIBLE);

            recyclerItemView.descriptionTextView.setText(detail.description);
            recyclerItemView.descriptionTextView.setVisibility(TextUtils.isEmpty(detail.description) ? GONE : VISIBLE);

            recyclerItemView.actionTextView.setText(detail.action);
            recyclerItemView.actionTextView.setVisibility(TextUtils.isEmpty(detail.action) ? GONE : VISIBLE);
            // The click listener is replaced on every bind, even when the label is hidden, so a
            // reused row never dispatches for an earlier detail.
            recyclerItemView.actionTextView.setOnClickListener(new DispatchingClickListener(detail, 9));

            recyclerItemView.setCustomView(detail.customView);
        }
    }
}
