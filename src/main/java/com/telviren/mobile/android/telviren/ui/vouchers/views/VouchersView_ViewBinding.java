/*
 * Fills VouchersView's six bound fields when ButterKnife.bind runs. It uses
 * findRequiredViewAsType, so each id must exist in the inflated layout and match the app's own
 * widget class: TabLayout, ViewPager, TextView, ProgressBar, EmptyStateView or ErrorStateView. The
 * state and empty fields are not touched here; VouchersView sets them itself. unbind releases
 * nothing, so the bound views stay referenced.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

public class VouchersView_ViewBinding implements Unbinder {

    public VouchersView_ViewBinding(VouchersView target, View source) {
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_vouchers_tab_layout, "field 'tabLayout'",
                TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_vouchers_view_pager, "field 'viewPager'",
                ViewPager.class);
        // TextView here is the imported app widget class, matching the field's declared type.
        target.disclaimerTextView = Utils.findRequiredViewAsType(source, R.id.view_vouchers_disclaimer_text_view,
                "field 'disclaimerTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_vouchers_progress_bar, "field 'progressBar'",
                ProgressBar.class);
        target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.view_vouchers_empty_state_view,
                "field 'emptyStateView'", EmptyStateView.class);
        target.errorStateView = Utils.findRequiredViewAsType(source, R.id.view_vouchers_error_state_view,
                "field 'errorStateView'", ErrorStateView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
