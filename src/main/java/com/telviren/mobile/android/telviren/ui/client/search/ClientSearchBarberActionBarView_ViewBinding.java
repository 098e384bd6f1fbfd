/*
 * Fills the action-bar view's two public fields by looking up each id in the given source view.
 * Utils.findRequiredView throws if an id is missing or has the wrong type. unbind does nothing, so
 * the fields keep their references.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;

public class ClientSearchBarberActionBarView_ViewBinding implements Unbinder {

    public ClientSearchBarberActionBarView_ViewBinding(ClientSearchBarberActionBarView target,
            View source) {
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.view_client_search_barber_action_bar_search_bar, "field 'searchBar'",
            SearchBar.class);
        target.clickView = Utils.findRequiredView(source, R.id.view_client_search_barber_action_bar_click_view, "field 'clickView'");
    }

    @Override
    public void unbind() {
    }
}
