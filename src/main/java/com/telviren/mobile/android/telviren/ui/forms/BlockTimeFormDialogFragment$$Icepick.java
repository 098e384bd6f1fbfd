/*
 * Saves the fragment's barber field into a Bundle and restores it from one, under a key prefixed
 * with this class's name. It chains to the DialogFragment bundler for inherited state.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BlockTimeFormDialogFragment$$Icepick<T extends BlockTimeFormDialogFragment> extends DialogFragment$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.telviren.mobile.android.telviren.ui.forms.BlockTimeFormDialogFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so both barber and the superclass state are left as
    // they are.
    if (state == null) { return; }
    // The cast relies on save having stored barber as a Serializable under the same key.
    target.barber = (Barber) H.getSerializable(state, "barber");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "barber", target.barber);
  }
}
