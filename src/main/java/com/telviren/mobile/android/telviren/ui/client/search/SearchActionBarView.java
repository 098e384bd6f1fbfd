/*
 * Search bar header of the client search screen. It shows the current query as a hint and forwards
 * taps to a listener. update inflates and binds the layout and setup calls it; setListener and
 * setQuery depend on those bound views.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.client.search.query.SearchQuery;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;

public class SearchActionBarView extends RelativeLayout implements XMLView {

    /**
     * Type given to the search bar's click listener; the click view uses 1.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.view_search_action_bar_search_bar) protected SearchBar searchBar;
    @BindView(R.id.view_search_action_bar_click_view) protected View clickView;

    /**
     * Unlike the other constructors, this one skips setup, so the views stay unbound until update
     * runs.
     */
    public SearchActionBarView(Context context) {
        super(context);
    }

    public SearchActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public SearchActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public final void setup() {
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Made unfocusable so the bar cannot take focus; the listeners set in setListener handle
        // taps.
        searchBar.setFocusable(false);
    }

    @Override
    public final void update() {
        inflate(getContext(), R.layout.view_search_action_bar, this);
        ButterKnife.bind(this);
    }

    public void setListener(SearchActionBarView.Listener listener) {
        // Both views get a listener with the same target. SearchBarClickListener opens the same
        // query dialog for either type.
        searchBar.setOnClickListener(new SearchBarClickListener(listener, DEFAULT_VALUE));
        clickView.setOnClickListener(new SearchBarClickListener(listener, 1));
    }

    public void setQuery(SearchQuery query) {
        // keywords and location must be non-null, and an empty string counts as missing.
        String keywords = query.keywords;
        String location = query.location;

        String queryPlaceholder = getContext().getString(R.string.placeholder_keywords_query);
        String locationPlaceholder = getContext().getString(R.string.placeholder_location_query);

        // Empty parts of the query are replaced by their placeholders.
        if (keywords.isEmpty() && location.isEmpty()) {
            searchBar.setQueryHint(queryPlaceholder + " - " + locationPlaceholder);
        } else if (keywords.isEmpty()) {
            searchBar.setQueryHint(queryPlaceholder + " - " + location);
        } else if (location.isEmpty()) {
            // For example, keywords "fade" with an empty location give "fade - " followed by the
            // location placeholder.
            searchBar.setQueryHint(keywords + " - " + locationPlaceholder);
        } else {
            searchBar.setQueryHint(keywords + " - " + location);
        }
    }

    public interface Listener {
    }
}
