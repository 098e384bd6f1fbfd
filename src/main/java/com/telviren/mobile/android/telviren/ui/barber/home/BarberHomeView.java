/*
 * A ModularView for the barber home screen that adds only a context constructor.
 */
package com.telviren.mobile.android.telviren.ui.barber.home;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.modularview.ModularView;

public class BarberHomeView
  extends ModularView
{
  public BarberHomeView(Context context)
  {
    super(context);
  }
}
