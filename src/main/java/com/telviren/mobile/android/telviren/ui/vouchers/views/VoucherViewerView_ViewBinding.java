/*
 * Binds VoucherViewerView's pager and page control by id when ButterKnife.bind runs. Each is
 * looked up with findRequiredViewAsType against the app's own ViewPager and PageControl classes,
 * so a missing or differently typed view fails at bind time. unbind releases nothing.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.PageControl;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

public class VoucherViewerView_ViewBinding implements Unbinder {

    public VoucherViewerView_ViewBinding(VoucherViewerView target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_voucher_viewer_view_pager, "field 'viewPager'",
                ViewPager.class);
        target.pageControl = Utils.findRequiredViewAsType(source, R.id.view_voucher_viewer_page_control,
                "field 'pageControl'", PageControl.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
