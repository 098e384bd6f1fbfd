/*
 * A vertical container for the appointments tab bar and pager. It is filled from a layout resource
 * when update is called, not in the constructor.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

class ClientAppointmentsView extends LinearLayout implements XMLView {
    @BindView(R.id.view_client_appointments_tab_layout)
    protected TabLayout tabLayout;

    @BindView(R.id.view_client_appointments_view_pager)
    protected ViewPager viewPager;

    public ClientAppointmentsView(final Context context) {
        super(context);
    }

    @Override
    public final void update() {
        // Inflates the layout into this view and then binds tabLayout and viewPager. Binding needs
        // the inflated children, and each further call would add another copy of the layout.
        View.inflate(getContext(), R.layout.view_client_appointments, this);
        ButterKnife.bind(this);
    }
}
