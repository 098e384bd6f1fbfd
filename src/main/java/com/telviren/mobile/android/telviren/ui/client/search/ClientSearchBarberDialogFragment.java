/*
 * A dialog fragment that hosts ClientSearchBarberDialogView and edits a ClientSearchBarberQuery
 * kept across state saves. On attach it takes its Listener from the context, then the presenting
 * fragment, then the parent fragment, and the first match wins. When the view is ready, it fills
 * both search bars from query and makes itself the view's listener. On start, it forces the soft
 * keyboard up.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.telviren.mobile.android.telviren.ui.common.DialogFragment;

import icepick.State;

public class ClientSearchBarberDialogFragment extends DialogFragment<ClientSearchBarberDialogView> implements
        ClientSearchBarberDialogView.Listener {

    @State public ClientSearchBarberQuery query;

    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If none of the three implements Listener, listener stays null and submitted queries
        // reach no one.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else if (presentingFragment instanceof Listener) {
            listener = (Listener) presentingFragment;
        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is assigned before super.onCreateView, so the base class has it when that
        // call runs.
        contentView = new ClientSearchBarberDialogView(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sets the window to always show the keyboard, and toggleSoftInput also asks for it to be
        // shown.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        InputMethodManager manager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onViewReady(View view) {
        ClientSearchBarberDialogView dialogView = (ClientSearchBarberDialogView) view;
        // query must be set before the view is ready, because a null query would throw here.
        dialogView.keywordsSearchBar.setQuery(query.keywords);
        dialogView.locationSearchBar.setQuery(query.location);
        dialogView.listener = this;
    }

    public interface Listener {

        void onQuerySubmitted(ClientSearchBarberQuery query);
    }
}
