/*
 * Binds the dialog view's three widgets by id from the source view and keeps the target so this
 * can be undone once. unbind takes the target, clears it, then nulls each field. A second call
 * finds no target and throws IllegalStateException, so each instance must be unbound at most once.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;

public class ClientSearchBarberDialogView_ViewBinding implements Unbinder {
    private ClientSearchBarberDialogView target;

    public ClientSearchBarberDialogView_ViewBinding(ClientSearchBarberDialogView target, View source) {
        this.target = target;

        target.keywordsSearchBar = Utils.findRequiredViewAsType(source, R.id.dialog_view_client_search_keywords_search_bar, "field 'keywordsSearchBar'", SearchBar.class);
        target.locationSearchBar = Utils.findRequiredViewAsType(source, R.id.dialog_view_client_search_location_search_bar, "field 'locationSearchBar'", SearchBar.class);
        target.searchButton = Utils.findRequiredViewAsType(source, R.id.dialog_view_client_search_search_button, "field 'searchButton'", Button.class);
    }

    @Override
    public void unbind() {
        ClientSearchBarberDialogView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call sees the bindings as already gone.
        this.target = null;

        target.keywordsSearchBar = null;
        target.locationSearchBar = null;
        target.searchButton = null;
    }
}
