/*
 * Saves and restores the four @State fields of BarberClientRelationDialogFragment through an
 * Icepick Bundle. Each value is stored with putSerializable under its field name, and H prefixes
 * every key with this class's name. restore reads the fields back with unchecked casts, and a null
 * Bundle leaves the target untouched. The superclass handles its own state before this class saves
 * and after this class restores.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Client;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BarberClientRelationDialogFragment$$Icepick<T extends BarberClientRelationDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.telviren.mobile.android.telviren.ui.barber.clients.BarberClientRelationDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep whatever newInstance or the
    // constructor gave them.
    if (state == null) {
      return;
    }
    target.barberClientRelation = (BarberClientRelation) H.getSerializable(state, "barberClientRelation");
    target.barber = (Barber) H.getSerializable(state, "barber");
    target.client = (Client) H.getSerializable(state, "client");
    // The cast is unchecked, so this works only if the stored value is the ArrayList that save
    // wrote under this key.
    target.appointments = (ArrayList<Appointment>) H.getSerializable(state, "appointments");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "barberClientRelation", target.barberClientRelation);
    H.putSerializable(state, "barber", target.barber);
    H.putSerializable(state, "client", target.client);
    H.putSerializable(state, "appointments", target.appointments);
  }
}
