/*
 * Saves the dialog fragment's query into a Bundle under a key prefixed with this class name, and
 * reads it back on restore. A null bundle leaves the query as it was, such as the value set by
 * newInstance.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ClientSearchDialogFragment$$Icepick<T extends ClientSearchDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.telviren.mobile.android.telviren.ui.client.search.ClientSearchDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.query = (ClientSearchQuery) H.getSerializable(state, "query");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "query", target.query);
  }
}
