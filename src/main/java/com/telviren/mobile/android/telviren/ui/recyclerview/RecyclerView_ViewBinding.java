/*
 * Binds four child views of an inflated layout onto the fields of the RecyclerView wrapper: a
 * progress bar, the inner list, an empty-state view and an error empty-state view. Each lookup
 * goes through Butter Knife's findRequiredViewAsType, which throws when the id is absent or the
 * view has another type, and names the field in the message. unbind does nothing, so the fields
 * keep their views.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;

public class RecyclerView_ViewBinding implements Unbinder {

    public RecyclerView_ViewBinding(RecyclerView recyclerView, View view) {
        recyclerView.progressBar = Utils
                .findRequiredViewAsType(view, R.id.recycler_view_progress_bar, "field 'progressBar'", ProgressBar.class);
        // The inner list is the androidx class, written out in full because the wrapper in this
        // package is also named RecyclerView.
        recyclerView.recyclerView = Utils
                .findRequiredViewAsType(view, R.id.recycler_view_recycler_view, "field 'recyclerView'",
                        androidx.recyclerview.widget.RecyclerView.class);
        recyclerView.emptyStateView = Utils
                .findRequiredViewAsType(view, R.id.recycler_view_empty_state_view, "field 'emptyStateView'",
                        EmptyStateView.class);
        recyclerView.errorEmptyStateView = Utils
                .findRequiredViewAsType(view, R.id.recycler_view_error_empty_state_view, "field 'errorEmptyStateView'",
                        EmptyStateView.class);
    }

    @Override
    public void unbind() {
    }
}
