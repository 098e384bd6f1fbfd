/*
 * Saves and restores the dialog fragment's query field in a Bundle as a Serializable, under the
 * helper's key prefix plus "query". It also chains to the DialogFragment state handler for the
 * fields that class holds.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.ui.common.DialogFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ClientSearchBarberDialogFragment$$Icepick<T extends ClientSearchBarberDialogFragment> extends DialogFragment$$Icepick<T> {
    private static final Map<String, Bundler<?>>
            BUNDLERS =
            new HashMap<String, Bundler<?>>();

    private static final Injector.Helper
            H =
            new Injector.Helper("com.telviren.mobile.android.telviren.ui.client.search.ClientSearchBarberDialogFragment$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // A null bundle means there is nothing to restore, so query keeps its current value and
        // the parent restore is skipped too.
        if (state == null) {
            return;
        }
        target.query = (ClientSearchBarberQuery) H.getSerializable(state, "query");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "query", target.query);
    }

}
