/*
 * Fills AppRecyclerHeaderView's title and action fields by resource id from an inflated hierarchy.
 * Each lookup throws if its view is missing or has another type, so the layout must hold both ids
 * as AppTextViews.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class AppRecyclerHeaderView_ViewBinding implements Unbinder {

    private AppRecyclerHeaderView target;

    public AppRecyclerHeaderView_ViewBinding(AppRecyclerHeaderView target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.app_recycler_header_view_title_text_view,
                "field 'titleTextView'", AppTextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.app_recycler_header_view_action_text_view,
                "field 'actionTextView'", AppTextView.class);
    }

    @Override
    public void unbind() {
    }
}
