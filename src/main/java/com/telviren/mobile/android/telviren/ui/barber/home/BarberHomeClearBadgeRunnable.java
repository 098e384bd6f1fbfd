/*
 * Clears the home screen menu item's badge by setting its number to zero when run.
 */
package com.telviren.mobile.android.telviren.ui.barber.home;

public final class BarberHomeClearBadgeRunnable
  implements Runnable
{
  public final BarberHomeFragment fragment;
  
  public BarberHomeClearBadgeRunnable(BarberHomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    fragment.menuItemActionView.setBadgeNumber(0);
  }
}
