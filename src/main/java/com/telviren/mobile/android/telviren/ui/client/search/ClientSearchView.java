/*
 * Root layout of the client search screen. It inflates its layout and binds a search options view
 * and a search results view. Errors are passed on to the results view, and the nested Listener
 * joins the listener contracts of both child views.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.client.search.options.SearchOptionsView;
import com.telviren.mobile.android.telviren.ui.client.search.results.SearchResultsView;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView;

class ClientSearchView extends LinearLayout implements XMLView {

    public Listener listener;

    @BindView(R.id.view_client_search_search_options_view) protected SearchOptionsView searchOptionsView;
    @BindView(R.id.view_client_search_search_results_view) protected SearchResultsView searchResultsView;

    /**
     * This constructor inflates nothing. update must run before showError or any bound field is
     * used, or those fields are still null.
     */
    public ClientSearchView(Context context) {
        super(context);
    }

    public final void showError(String title, String description,
                                String actionTitle, ErrorStateView.Listener listener) {
        searchResultsView.showError(title, description, actionTitle, listener);
    }

    @Override
    public final void update() {
        inflate(getContext(), R.layout.view_client_search, this);
        ButterKnife.bind(this);
    }

    public interface Listener extends SearchOptionsView.Listener, SearchResultsView.Listener {
    }
}
