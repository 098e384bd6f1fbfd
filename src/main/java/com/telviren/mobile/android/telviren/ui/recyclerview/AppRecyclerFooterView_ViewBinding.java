/*
 * Fills AppRecyclerFooterView's text field by resource id from an inflated hierarchy. The lookup
 * throws if the view is missing or is not an AppTextView, and unbind leaves the field set.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class AppRecyclerFooterView_ViewBinding implements Unbinder {

    private AppRecyclerFooterView target;

    public AppRecyclerFooterView_ViewBinding(AppRecyclerFooterView target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.app_recycler_footer_view_text_view, "field 'textView'", AppTextView.class);
    }

    @Override
    public void unbind() {
    }
}
