/*
 * Fills AppRecyclerView's three annotated view fields by looking up their ids in the inflated
 * view. ButterKnife.bind in inflateLayout reaches this class through its name. Each lookup throws
 * if the view is missing or has the wrong type; the quoted field names appear in that error.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;

public class AppRecyclerView_ViewBinding implements Unbinder {

    private AppRecyclerView target;

    public AppRecyclerView_ViewBinding(AppRecyclerView target, View view) {
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(view,
                R.id.app_recycler_view_progress_bar,
                "field 'progressBar'",
                AppProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(view,
                R.id.app_recycler_view_recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        target.emptyStateView = Utils.findRequiredViewAsType(view,
                R.id.app_recycler_view_empty_state_view,
                "field 'emptyStateView'",
                EmptyStateView.class);
    }

    @Override
    public void unbind() {
    }
}
