/*
 * Saves the fragment's barber into a state Bundle and restores it from one, so the selected barber
 * survives the fragment being recreated.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.api.models.Barber;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BarberScheduleFragment$$Icepick<T extends BarberScheduleFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.telviren.mobile.android.telviren.ui.barber.appointments.BarberScheduleFragment$$Icepick.", BUNDLERS);

  /**
   * A null bundle means there is no saved state, so restore leaves the barber as it is; otherwise
   * the value saved under "barber" is cast back to Barber before the parent's restore runs.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.barber = (Barber) H.getSerializable(state, "barber");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "barber", target.barber);
  }
}
