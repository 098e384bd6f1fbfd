/*
 * Adapter for the barber reviews list, with one REVIEWS section whose rows come from models. Each
 * row shows the reviewer, a relative date, an optional body and the star rating. The section
 * header has an action only in CLIENT mode, and onSectionRemoved opens the review form for a
 * client. The fragment sets entity and models, and listener holds the fragment itself.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.reviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileViewEntity;
import com.telviren.mobile.android.telviren.ui.forms.ReviewFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.time.ZonedDateTime;

import java.util.List;

class BarberReviewsAdapter
        extends RecyclerViewAdapter<BarberReviewsAdapter.Section> {

    /**
     * Must be set before getSectionActionText runs, because it supplies the view mode.
     */
    public BarberProfileViewEntity entity;

    /**
     * Must not be null, because countItems returns its size for the one section.
     */
    public List<BarberReviewViewModel> models;

    /**
     * Holds the BarberReviewsFragment, which onSectionRemoved casts it back to.
     */
    public Listener listener;

    public BarberReviewsAdapter(@NonNull final Context context) {
        super(context);
    }

    @Override
    public final int countItems(@NonNull final Section section) {
        // The section argument is ignored because there is only one section.
        return models.size();
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(@NonNull final ViewGroup parent,
                                                                  final int viewType) {
        // viewType is ignored; every row is a review row.
        return new BarberReviewRecyclerItemView.ViewHolder(
                new BarberReviewRecyclerItemView(context,
                    R.layout.recycler_item_view_barber_review));
    }

    @Nullable
    @Override
    public final String getSectionActionText(@NonNull final Section section) {
        // Clients see the section title as the header action; every other mode gets null, which
        // means no action.
        if (entity.viewMode == BarberProfileViewEntity.ViewMode.CLIENT) {
            return section.getTitle(context);
        }

        return null;
    }

    @Override
    public final void bindItem(@NonNull final RecyclerItemView.ViewHolder holder,
                               @NonNull Section section,
                               final int position) {

        final BarberReviewViewModel model = models.get(position);

        BarberReviewRecyclerItemView itemView = (BarberReviewRecyclerItemView) holder.recyclerItemView;

        itemView.profilePictureView
                .setProfilePictureUrl(model.review.reviewer.profilePictureUrl);
        itemView.profilePictureView.setName(model.review.reviewer.name);

        itemView.nameTextView.setText(model.review.reviewer.name);

        // Both times are turned into milliseconds and formatted relative to now with second
        // resolution, so a review created 90 minutes ago reads as "1 hour ago".
        itemView.dateTextView.setText(
                android.text.format.DateUtils.getRelativeTimeSpanString(model.review.createdAt.toEpochSecond() * 1000,
                        ZonedDateTime.now().toEpochSecond() * 1000,
                        android.text.format.DateUtils.SECOND_IN_MILLIS));

        // A null or empty body hides the text view, so rows without text take no space.
        itemView.bodyTextView.setVisibility(
                model.review.body != null && !model.review.body.isEmpty() ? View.VISIBLE : View.GONE);
        // The text is set even when it is null, so a reused row never keeps an earlier body.
        itemView.bodyTextView.setText(model.review.body);

        // starRating is cast to float for the rating bar.
        itemView.starRatingBar.setRating((float) model.review.starRating);
    }

    @Override
    public final void onSectionRemoved(@NonNull Section section) {
        if (listener != null) {
            // Only clients may review a barber.
            BarberReviewsFragment fragment = (BarberReviewsFragment) listener;
            if (fragment.viewMode == BarberProfileViewEntity.ViewMode.CLIENT) {
                // The cast requires the signed-in user to be a Client in this mode.
                Client client = (Client) fragment.authenticationManager.getAuthenticatedUser();
                fragment.showDialog(ReviewFormDialogFragment.newInstance(fragment.barber, client));
            }
        }
    }

    /**
     * The one section of the list, one span wide.
     */
    public enum Section
            implements RecyclerViewSection {
        REVIEWS;

        @Override
        public RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }

        @Nullable
        @Override
        public String getTitle(@NonNull final Context context) {
            return context.getString(R.string.view_barber_reviews_section_header_action_add_review);
        }

        @Nullable
        @Override
        public String getActionText(@NonNull final Context context) {
            return context.getString(R.string.view_barber_reviews_section_header_reviews);
        }
    }

    public interface Listener {
    }
}
