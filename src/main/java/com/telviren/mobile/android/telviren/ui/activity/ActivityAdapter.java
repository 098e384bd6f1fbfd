/*
 * Feeds the activity list shown by ActivityView. ActivityView creates the adapter with an empty
 * viewModels list and the ACTIVITY section, and replaces viewModels on each load. For each index
 * the adapter creates an ActivityRecyclerItemView and fills it from the matching
 * ActivityViewModel. When a listener is set, onItemBound also forwards the activity at that index
 * to the fragment and redraws the list.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Activity;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.time.ZonedDateTime;

import java.util.List;

/**
 * Adapter to create items for {@link ActivityView}.
 *
 */
class ActivityAdapter extends RecyclerViewAdapter<ActivityAdapter.Section> {

    /**
     * Empty marker type: ActivityView.Listener extends it, and ActivityDialogFragment implements
     * that. onItemBound relies on this when it casts.
     */
    public interface Listener {

    }

    /**
     * Must be non-null before any count or bind call. Its indexes line up with the fragment's
     * mActivities because showActivities builds both from the same list.
     */
    public List<ActivityViewModel> viewModels;

    public Listener listener;

    /**
     * The single constant puts every row in one section, laid out with the ONE_EXACT span.
     */
    public enum Section implements RecyclerViewSection {
        ACTIVITY;

        @Override
        public final String getTitle(final Context context) {
            return null;
        }

        @Override
        public final String getActionText(final Context context) {
            return null;
        }

        @Override
        public final RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }
    }

    /**
     * Constructs an instance of {@link ActivityAdapter}.
     *
     * @param context
     */
    public ActivityAdapter(final Context context) {
        super(context);
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return new ActivityRecyclerItemView.ViewHolder(new ActivityRecyclerItemView(context,
                                                                                    R.layout.recycler_item_view_activity));
    }

    @Override
    public final void onItemBound(final RecyclerItemView recyclerItemView, final Section section, final int index) {
        if (listener != null) {
            // The cast requires the listener to be an ActivityDialogFragment; any other Listener
            // implementation throws ClassCastException here.
            final ActivityDialogFragment fragment = (ActivityDialogFragment) listener;
            final Activity activity = fragment.mActivities.get(index);
            if (activity != null) {
                fragment.onActivityClicked(activity);
                // The flag is set after onActivityClicked runs. showActivities then rebuilds the
                // rows, so bindItem hides the unseen marker for this entry.
                activity.seen = true;
                fragment.showActivities(fragment.mActivities);
            }
        }
    }

    @Override
    public final int countItems(final Section section) {
        return viewModels.size();
    }

    @Override
    public final void bindItem(final RecyclerItemView.ViewHolder viewHolder, final Section section,
            final int index) {
        final ActivityViewModel viewModel = viewModels.get(index);
        final ActivityRecyclerItemView view = (ActivityRecyclerItemView) viewHolder.recyclerItemView;
        // INVISIBLE rather than GONE keeps the marker's space, so seen and unseen rows stay
        // aligned.
        view.seenView.setVisibility(viewModel.activity.seen ? View.INVISIBLE : View.VISIBLE);
        // An activity with an actor shows that actor's picture and name; one without an actor
        // shows the logo. Each branch hides the other view.
        if (viewModel.activity.actor != null) {
            view.profilePictureView.setVisibility(View.VISIBLE);
            view.profilePictureView.setProfilePictureUrl(
                    viewModel.activity.actor != null ? viewModel.activity.actor.profilePictureUrl : "");
            view.profilePictureView.setName(viewModel.activity.actor != null ? viewModel.activity.actor.name : null);
            view.logoImageView.setVisibility(View.INVISIBLE);
        } else {
            view.logoImageView.setVisibility(View.VISIBLE);
            view.profilePictureView.setVisibility(View.INVISIBLE);
        }
        view.titleTextView.setText(viewModel.activity.title);
        // Both times are converted from epoch seconds to milliseconds, which drops any fraction of
        // a second. For example, createdAt at 1,000 s and now at 1,090 s give 1,000,000 and
        // 1,090,000 ms, a 90-second gap that DateUtils renders relative to now, with seconds as
        // the smallest unit.
        view.dateTextView.setText(DateUtils.getRelativeTimeSpanString(viewModel.activity.createdAt.toEpochSecond() * 1000L,
                                                                      ZonedDateTime.now().toEpochSecond() * 1000L,
                                                                      DateUtils.SECOND_IN_MILLIS));
        view.bodyTextView.setText(viewModel.activity.body);
    }
}
