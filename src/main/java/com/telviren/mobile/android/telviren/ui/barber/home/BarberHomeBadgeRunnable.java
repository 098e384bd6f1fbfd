/*
 * Sets the home screen menu item's badge to a number fixed at construction, packaged as a Runnable
 * so it can run later.
 */
package com.telviren.mobile.android.telviren.ui.barber.home;

public final class BarberHomeBadgeRunnable
  implements Runnable
{
  public final Integer badgeNumber;
  public final BarberHomeFragment fragment;
  
  public BarberHomeBadgeRunnable(BarberHomeFragment fragment, Integer badgeNumber)
  {
    this.fragment = fragment;
    this.badgeNumber = badgeNumber;
  }
  
  @Override
  public void run()
  {
    fragment.menuItemActionView.setBadgeNumber(badgeNumber);
  }
}
