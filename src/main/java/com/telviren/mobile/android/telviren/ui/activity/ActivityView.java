/*
 * Wraps an ActivityAdapter with one ACTIVITY section, empty-state texts and dividers. The fragment
 * pushes each load in through setActivity and receives clicks through setListener.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link View} to display a {@link RecyclerView} with a list of activity notifications for a user
 *
 */
public class ActivityView extends RecyclerView<ActivityAdapter> {

    public interface Listener extends ActivityAdapter.Listener {

    }

    public ActivityView(final Context context) {
        super(context);
        final ActivityAdapter adapter = new ActivityAdapter(context);
        // Starts with an empty list so the adapter can count items before the first load arrives.
        adapter.viewModels = new ArrayList<>();
        adapter.sections.add(ActivityAdapter.Section.ACTIVITY);
        setAdapter(adapter);
        final EmptyState emptyState = new EmptyState();
        emptyState.titleText = getContext().getString(R.string.view_activity_empty_title);
        emptyState.subtitleText = getContext().getString(R.string.view_activity_empty_subtitle);
        setEmptyState(emptyState);

        addDividerDecoration();
    }

    public void setListener(final Listener listener) {
        getAdapter().listener = listener;
    }

    /**
     * Replaces the adapter's list by reference, then rebuildItems recomputes the rows from it.
     */
    public void setActivity(final List<ActivityViewModel> activityViewModels) {
        final ActivityAdapter adapter = getAdapter();
        adapter.viewModels = activityViewModels;
        adapter.rebuildItems();
    }

    @Override
    public int getSpacing() {
        // No gap between rows; the dividers added in the constructor separate them.
        return 0;
    }
}
