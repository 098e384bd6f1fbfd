/*
 * Compound view that inflates a barber overview layout into itself and shows one title string in
 * its bound text view. Every constructor runs init, which inflates, binds through ButterKnife and
 * sets match-parent layout params, so textView is ready as soon as construction returns.
 */
package com.telviren.mobile.android.telviren.ui.barber.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberOverviewModuleView extends RelativeLayout implements XMLView {

    @BindView(R.id.module_view_barber_overview_name_text_view)
    public TextView textView;

    public BarberOverviewModuleView(final Context context) {
        super(context);
        init();
    }

    public BarberOverviewModuleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarberOverviewModuleView(final Context context, final AttributeSet attrs, final int defAttrStyle) {
        super(context, attrs, defAttrStyle);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.view_barber_overview, this);
        ButterKnife.bind(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void inflateLayout() {
        // Inflates the same layout into this view again and rebinds without touching layout
        // params; init has already done both once during construction.
        inflate(getContext(), R.layout.view_barber_overview, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        textView.setText(title);
    }
}
