/*
 * Shows a dialog for editing a search query made of keywords and a location. newInstance stores
 * the query, and icepick's @State keeps it across recreation. onCreateView builds the content view
 * around a placeholder empty query. onContentViewReady later pushes the stored query into both
 * search bars and registers this fragment as the view's listener. onStart forces the soft keyboard
 * open as the dialog appears.
 */
package com.telviren.mobile.android.telviren.ui.client.search.query;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.telviren.mobile.android.telviren.ui.icons.Icon;

import icepick.State;

public class ClientSearchQueryDialogFragment extends DialogFragment<ClientSearchQueryView>
    implements ClientSearchQueryView.Listener {

  /**
   * Stays null when none of the context, the host fragment or the parent fragment implements
   * Listener.
   */
  public Listener listener;

  /**
   * Must be non-null by the time the content view is ready, since its keywords and location fields
   * are read directly there.
   */
  @State
  protected SearchQuery query;

  public static ClientSearchQueryDialogFragment newInstance(SearchQuery query) {
    ClientSearchQueryDialogFragment fragment = new ClientSearchQueryDialogFragment();
    fragment.query = query;
    return fragment;
  }

  @Override
  public final void onContentViewReady(ClientSearchQueryView view) {
    SearchQuery query = this.query;
    view.setSearchQuery(query);
    view.keywordsSearchBar.setQuery(query.keywords);
    view.locationSearchBar.setQuery(query.location);
    view.setListener(this);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Checked in this order, so an activity implementing Listener wins over a host or parent
    // fragment that also does.
    if (context instanceof Listener) {
      listener = (Listener) context;
    } else if (getHostFragment() instanceof Listener) {
      listener = (Listener) getHostFragment();
    } else if (getParentFragment() instanceof Listener) {
      listener = (Listener) getParentFragment();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
    ClientSearchQueryView view = new ClientSearchQueryView(getContext());
    // Gives the view a non-null placeholder query before update(); the stored query replaces it in
    // onContentViewReady.
    view.setSearchQuery(new SearchQuery());
    view.update();
    view.setOrientation(LinearLayout.VERTICAL);
    // Alpha 0.99 makes the tertiary background nearly opaque.
    view.setBackgroundColor(
        ColorUtils.getColorWithAlpha(view.getContext(), R.color.background_tertiary, 0.99F));
    // The keyboard's action key on the keywords bar moves to the next field instead of submitting.
    view.keywordsSearchBar.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    view.locationSearchBar.setIcon(Icon.LOCATION);
    // The location bar's search action and the search button both end in notifyQueryChanged.
    view.locationSearchBar.setListener(new SearchBarClearListener(view));
    view.locationSearchBar.requestFocus();
    view.searchButton.setOnClickListener(new SearchButtonClickListener(view));
    // Assigned before delegating to the base onCreateView, whose result is returned.
    this.contentView = view;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // The dialog and its window exist by onStart. The soft-input mode asks for the keyboard
    // whenever the window gains focus, and toggleSoftInput shows it right away.
    getDialog().getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    InputMethodManager inputMethodManager =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
        InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  /**
   * Implemented by the hosting activity or fragment that receives the edited query.
   */
  public interface Listener {
    void onQueryChanged(SearchQuery query);
  }
}
