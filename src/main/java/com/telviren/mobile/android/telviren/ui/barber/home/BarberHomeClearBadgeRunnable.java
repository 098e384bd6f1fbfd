package com.telviren.mobile.android.telviren.ui.barber.home;

/**
 * Resets the fragment's badge to zero.
 */
public final class BarberHomeClearBadgeRunnable
  implements Runnable
{
  public final BarberHomeFragment$1 callback;
  
  public BarberHomeClearBadgeRunnable(BarberHomeFragment$1 callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    callback.fragment.badgeView.setBadgeNumber(0);
  }
}
