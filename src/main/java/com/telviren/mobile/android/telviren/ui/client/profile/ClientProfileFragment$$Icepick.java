/*
 * Saves the fragment's client field into a Bundle under the key "client" and restores it from
 * there, storing it as a Serializable through a helper that prefixes keys with this class's name.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.api.models.Client;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ClientProfileFragment$$Icepick<T extends ClientProfileFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.telviren.mobile.android.telviren.ui.client.profile.ClientProfileFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so restore leaves the field and the parent restore
    // untouched.
    if (state == null) return;
    target.client = H.getSerializable(state, "client");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Save runs the parent first, while restore runs it last.
    super.save(target, state);
    H.putSerializable(state, "client", target.client);
  }
}
