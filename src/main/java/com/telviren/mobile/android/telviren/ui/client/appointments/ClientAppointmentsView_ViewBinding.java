/*
 * Sets a ClientAppointmentsView's tabLayout and viewPager from child views of source, each found
 * by id.
 */
package com.telviren.mobile.android.telviren.ui.client.appointments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

public class ClientAppointmentsView_ViewBinding implements Unbinder {
  public ClientAppointmentsView_ViewBinding(ClientAppointmentsView target, View source) {
    // Either lookup throws when the id is missing or the view has another class, naming the field
    // in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_client_appointments_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_client_appointments_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
