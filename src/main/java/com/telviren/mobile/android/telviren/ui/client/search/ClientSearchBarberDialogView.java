/*
 * A vertical form with a keywords search bar, a location search bar and a search button. It builds
 * a ClientSearchBarberQuery from what the two bars hold. The Done, Go and Search actions on the
 * location bar, and clicks on the button, all call submitQuery. submitQuery stores the query on
 * the owning dialog fragment and passes it to that fragment's listener.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;
import com.telviren.mobile.android.telviren.utils.Icon;

public class ClientSearchBarberDialogView extends LinearLayout implements XMLView {

    @BindView(R.id.dialog_view_client_search_keywords_search_bar) public SearchBar keywordsSearchBar;

    @BindView(R.id.dialog_view_client_search_location_search_bar) public SearchBar locationSearchBar;

    @BindView(R.id.dialog_view_client_search_search_button) public Button searchButton;

    public Listener listener;

    public ClientSearchBarberDialogView(Context context) {
        super(context);

        inflateLayout();

        setOrientation(VERTICAL);
        // The background comes from R$drawable.b0 applied to background_tertiary with 0.99F.
        setBackgroundColor(R$drawable.b0(getContext(), R.color.background_tertiary, 0.99F));

        // Gives the keywords bar a Next action instead of a submitting one, so only the location
        // bar's actions submit.
        keywordsSearchBar.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        locationSearchBar.setIcon(new Icon(R.drawable.icon_bold_location));
        locationSearchBar.setListener(new SearchBar.SearchBarListener() {

            @Override
            public void onEditorAction(int type) {
                // Other action types, such as Next, are ignored here.
                switch (type) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_SEARCH:
                        submitQuery();
                        break;
                }
            }
        });
        // The location bar takes focus first when the form is built.
        locationSearchBar.requestFocus();

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submitQuery();
            }
        });
    }

    @Override
    public void inflateLayout() {
        inflate(getContext(), R.layout.dialog_view_client_search, this);
        ButterKnife.bind(this);
    }

    public void submitQuery() {
        // listener must be the ClientSearchBarberDialogFragment, as set in its onViewReady. Any
        // other type fails the cast, and a null listener makes fragment.query throw
        // NullPointerException.
        Listener currentListener = listener;
        // The query constructor trims both strings and turns nulls into empty strings.
        ClientSearchBarberQuery query = new ClientSearchBarberQuery(keywordsSearchBar.getQuery(),
                locationSearchBar.getQuery());
        ClientSearchBarberDialogFragment fragment = (ClientSearchBarberDialogFragment) currentListener;
        // Storing the query on the fragment lets that fragment's state saving keep the latest
        // submission.
        fragment.query = query;
        ClientSearchBarberDialogFragment.Listener fragmentListener = fragment.listener;
        if (fragmentListener != null) {
            fragmentListener.onQuerySubmitted(query);
        }
    }

    public interface Listener {
    }
}
