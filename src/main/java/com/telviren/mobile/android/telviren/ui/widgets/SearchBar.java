/*
 * Adds a listener to AppSearchBar's searchEditText. Each constructor calls addListeners after
 * super, so the edit text must exist by then. Pressing the keyboard's search action calls
 * onSearch, and every text change calls onTextChanged with the full text. The listener is read
 * when each event fires, so it can be set or replaced at any time after construction.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * AppSearchBar whose listener hears each submitted search and each change of the text.
 */
public class SearchBar extends AppSearchBar {

    public Listener listener;

    public SearchBar(Context context) {
        super(context);
        addListeners();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addListeners();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addListeners();
    }

    private void addListeners() {
        // Only the IME search action counts, and returning false leaves the event unconsumed, so
        // the edit text's default handling still runs.
        searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                listener.onSearch();
            }
            return false;
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged also fires for text set in code, so setting the text calls
                // onTextChanged as well; the whole current text is passed, not the changed range.
                if (listener != null) {
                    listener.onTextChanged(editable.toString());
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSearch();

        void onTextChanged(String text);
    }
}
