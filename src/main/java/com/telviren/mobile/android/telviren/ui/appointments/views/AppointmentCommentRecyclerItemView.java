/*
 * Renders one appointment comment as a list row: the author's picture and name, the comment body
 * on a rounded background, and a short timestamp. The constructor inflates the layout and styles
 * the body once per view. ViewHolder.bind then fills the same views from a CommentViewModel each
 * time the row is reused.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Comment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.CommentViewModel;
import com.telviren.mobile.android.telviren.ui.drawables.RoundedDrawable;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.DateUtils;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class AppointmentCommentRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_appointment_comment_body_text_view)
    protected TextView bodyTextView;

    @BindView(R.id.recycler_item_view_appointment_comment_datetime_text_view)
    protected TextView datetimeTextView;

    @BindView(R.id.recycler_item_view_appointment_comment_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    /**
     * The constructor styles bodyTextView as soon as super returns, so the bound fields must
     * already be set by the base constructor.
     */
    public AppointmentCommentRecyclerItemView(@NonNull final Context context) {
        super(context, R.layout.recycler_item_view_appointment_comment);
        // The row itself paints no fill, so only the rounded body background shows a colour.
        setBackgroundColor(Color.TRANSPARENT);
        Resources resources = getResources();

        // getDimension converts the dimension resource to pixels for the current display, as a
        // float.
        float radius = resources.getDimension(R.dimen.appointment_comment_recycler_item_view_body_text_view_corner_radius);
        // Each row view builds its own drawable, so the colour set on the next line affects only
        // this view's body.
        GradientDrawable background = new RoundedDrawable(radius);
        background.setColor(ContextCompat.getColor(context, R.color.background_primary));
        bodyTextView.setBackground(background);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<AppointmentCommentRecyclerItemView> {

        public ViewHolder(@NonNull final RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

        /**
         * comment.user and comment.createdAt are read without checks, so both must be non-null.
         * Every view is overwritten, so a recycled row keeps nothing from its previous comment.
         */
        public final void bind(@NonNull final CommentViewModel commentViewModel) {
            Comment comment = commentViewModel.comment;
            recyclerItemView.profilePictureView.setProfilePictureUrl(comment.user.profilePictureUrl);
            recyclerItemView.profilePictureView.setName(comment.user.name);

            recyclerItemView.bodyTextView.setText(comment.body);
            // toLocalDateTime keeps the comment's own wall-clock fields without converting zones.
            // Both patterns use the default locale, so 14:05 prints as 2:05PM in an English
            // locale. The date pattern writes month/day/two-digit year with no zero padding.
            ZonedDateTime createdAt = comment.createdAt;
            // Comments from today show the time, older ones the date
            recyclerItemView.datetimeTextView.setText(DateUtils.isDateTimeToday(createdAt.toLocalDateTime()) ?
                            createdAt.format(DateTimeFormatter.ofPattern("h:mma")) :
                            createdAt.format(DateTimeFormatter.ofPattern("M/d/yy")));
        }
    }
}
