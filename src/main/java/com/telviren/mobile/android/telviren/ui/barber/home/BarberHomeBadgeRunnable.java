package com.telviren.mobile.android.telviren.ui.barber.home;

/**
 * Sets the fragment's badge to the given count, passing the Integer through unchanged.
 */
public final class BarberHomeBadgeRunnable
  implements Runnable
{
  public final Integer badgeNumber;
  public final BarberHomeFragment$1 callback;
  
  public BarberHomeBadgeRunnable(BarberHomeFragment$1 callback, Integer badgeNumber)
  {
    this.callback = callback;
    this.badgeNumber = badgeNumber;
  }
  
  @Override
  public void run()
  {
    callback.fragment.badgeView.setBadgeNumber(badgeNumber);
  }
}
