/*
 * Saves and restores the search fragment's query field through a Bundle as a Serializable, keyed
 * by the helper's prefix plus "query". Both directions also chain to Injector.Object.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ClientSearchBarberFragment$$Icepick<T extends ClientSearchBarberFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>>
            BUNDLERS =
            new HashMap<String, Bundler<?>>();

    private static final Injector.Helper
            H =
            new Injector.Helper("com.telviren.mobile.android.telviren.ui.client.search.ClientSearchBarberFragment$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        // The cast assumes that whatever is stored under this key is a ClientSearchBarberQuery or
        // null.
        target.query = (ClientSearchBarberQuery) H.getSerializable(state, "query");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "query", target.query);
    }

}
