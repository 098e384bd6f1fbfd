/*
 * Hosts the voucher tabs and switches among four displays: a progress bar while loading, an error
 * view, an empty state, or the tabs' pager with its disclaimer. What is shown is derived from two
 * fields, state and empty, and setState is the one place that sets visibilities. setEmpty and
 * setError update their input and then call setState again. initView starts in the loading state,
 * so state holds a value once construction ends.
 */
package com.telviren.mobile.android.telviren.ui.vouchers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;
import com.telviren.mobile.android.telviren.utils.Loadable;

public class VouchersView extends LinearLayout implements XMLView {

    /**
     * The tabs for the voucher pages
     */
    @BindView(R.id.view_vouchers_tab_layout)
    protected TabLayout tabLayout;

    /**
     * The view pager for the page contents
     */
    @BindView(R.id.view_vouchers_view_pager)
    protected ViewPager viewPager;

    /**
     * The current state/status of the view
     */
    public Loadable.State state;

    /**
     * Whether or not the vouchers are empty
     */
    public boolean empty;

    /**
     * A disclaimer shown together with the vouchers
     */
    @BindView(R.id.view_vouchers_disclaimer_text_view)
    protected TextView disclaimerTextView;

    /**
     * The loading bar shown while loading
     */
    @BindView(R.id.view_vouchers_progress_bar)
    protected ProgressBar progressBar;

    /**
     * Shown when there are no vouchers
     */
    @BindView(R.id.view_vouchers_empty_state_view)
    protected EmptyStateView emptyStateView;

    /**
     * Shown when the vouchers cannot be loaded
     */
    @BindView(R.id.view_vouchers_error_state_view)
    protected ErrorStateView errorStateView;

    public VouchersView(Context context) {
        super(context);
        initView(context);
    }

    public VouchersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VouchersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        update();
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));
        // Must follow update so the bound views exist; it also gives state a value before setEmpty
        // can re-apply it.
        setState(Loadable.State.LOADING);
        viewPager.setSwipingEnabled(false);
        // The empty state's texts are set once here; setState only toggles that view's visibility.
        EmptyStateView.EmptyState emptyState = new EmptyStateView.EmptyState();
        emptyState.titleText = getContext().getString(R.string.view_vouchers_empty_title);
        emptyState.subtitleText = getContext().getString(R.string.view_vouchers_empty_subtitle);
        emptyStateView.setEmptyState(emptyState);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so all pages stay alive; with the two-page
        // VouchersFragmentPagerAdapter the limit is 2.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Called after setAdapter, so the pager already has its adapter when it is handed to the
        // tabs.
        tabLayout.setViewPager(viewPager);
    }

    public final void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Re-applies the current state so the change shows at once; it only matters in the loaded
     * state, where empty=true swaps the pager and disclaimer for the empty view.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
        setState(this.state);
    }

    public final void setTabsVisible(boolean visible) {
        tabLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The message is set before switching to ERROR, so the error view already has its text when it
     * becomes visible.
     */
    public void setError(String error) {
        errorStateView.setError(error);
        setState(Loadable.State.ERROR);
    }

    /**
     * Each case sets all five views, so nothing from the previous state stays visible; an ordinal
     * outside 0 to 2 records the state but leaves the views as they were.
     */
    public void setState(Loadable.State state) {
        this.state = state;

        // Ordinals of Loadable.State: 0 loading, 1 loaded, 2 error
        switch (state.ordinal()) {

            case 0:
                errorStateView.setVisibility(GONE);
                emptyStateView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                viewPager.setVisibility(GONE);
                disclaimerTextView.setVisibility(GONE);
                break;
            case 1:
                // If the vouchers are empty then display an empty state view
                if (empty) {
                    errorStateView.setVisibility(GONE);
                    emptyStateView.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                    viewPager.setVisibility(GONE);
                    disclaimerTextView.setVisibility(GONE);
                } else {
                    errorStateView.setVisibility(GONE);
                    emptyStateView.setVisibility(GONE);
                    progressBar.setVisibility(GONE);
                    viewPager.setVisibility(VISIBLE);
                    disclaimerTextView.setVisibility(VISIBLE);
                }
                break;
            case 2:
                errorStateView.setVisibility(VISIBLE);
                emptyStateView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                viewPager.setVisibility(GONE);
                disclaimerTextView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public final void update() {
        inflate(getContext(), R.layout.view_vouchers, this);
        ButterKnife.bind(this);
    }
}
