/*
 * A full-size action-bar view that inflates its layout into itself, binds a click view and a
 * search bar to public fields, and stops the search bar from taking focus. Both fields are public,
 * so other code can reach them directly.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;

public class ClientSearchBarberActionBarView extends RelativeLayout implements XMLView {

    @BindView(R.id.view_client_search_barber_action_bar_click_view) public View clickView;

    @BindView(R.id.view_client_search_barber_action_bar_search_bar) public SearchBar searchBar;

    public ClientSearchBarberActionBarView(Context context) {
        super(context);

        inflateLayout();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // This must run after inflateLayout, because searchBar is only filled once
        // ButterKnife.bind has run; called earlier, it would still be null.
        searchBar.setFocusable(false);
    }

    @Override
    public void inflateLayout() {
        inflate(getContext(), R.layout.view_client_search_barber_action_bar, this);
        ButterKnife.bind(this);
    }

    public interface Listener {
    }
}
