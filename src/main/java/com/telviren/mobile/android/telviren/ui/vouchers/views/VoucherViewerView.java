/*
 * Shows a swipeable row of voucher cards with a page indicator. setVouchers builds a
 * VoucherViewerAdapter over the given list, attaches it to the pager, moves to the first page and
 * links the PageControl. The view registers itself as the adapter's listener and forwards onRedeem
 * to an outer Listener, which may be unset.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewModel;
import com.telviren.mobile.android.telviren.ui.vouchers.adapters.VoucherViewerAdapter;
import com.telviren.mobile.android.telviren.ui.widgets.PageControl;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

import java.util.List;

public class VoucherViewerView extends LinearLayout implements XMLView, VoucherViewerAdapter.Listener {

    @BindView(R.id.view_voucher_viewer_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.view_voucher_viewer_page_control)
    protected PageControl pageControl;

    public Listener listener;

    public VoucherViewerView(Context context) {
        super(context);
        initView();
    }

    public VoucherViewerView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoucherViewerView(Context context,
                             AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        update();
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public final void setVouchers(List<VoucherViewModel> vouchers) {
        Context context = getContext();
        // A fresh adapter is built on each call, so passing a new list replaces every page; the
        // list is shared with the adapter, not copied.
        VoucherViewerAdapter adapter = new VoucherViewerAdapter();
        adapter.context = context;
        adapter.vouchers = vouchers;
        adapter.listener = this;
        viewPager.setAdapter(adapter);
        // Every new list starts at the first page.
        viewPager.setCurrentItem(0);
        int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_normal);
        viewPager.setPageMargin(spacing);
        // Runs after setAdapter, so the page control is linked to a pager that already has its
        // adapter.
        pageControl.setupWithViewPager(viewPager);
    }

    @Override
    public final void update() {
        inflate(getContext(), R.layout.view_voucher_viewer, this);
        ButterKnife.bind(this);
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRedeem(final int index) {
        // With no listener set, redeem events are dropped.
        if (listener != null) {
            listener.onRedeem(index);
        }
    }

    /**
     * Extends the adapter's Listener, so a holder receives the same onRedeem(int) callback with
     * the voucher's index.
     */
    public interface Listener extends VoucherViewerAdapter.Listener {

    }
}
