/*
 * A deferred focus step for a SearchView whose behaviour is fixed by the mode given at
 * construction. Mode 0 requests focus on the view in j and shows the soft keyboard, and mode 1
 * clears that focus and hands it to r when r exists. Every other mode calls d() on the search
 * view.
 */
package app.ui.search;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchFocusRunnable implements Runnable {
    public final int mode;
    public final SearchView searchView;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SearchView searchView = this.searchView;
                View editText = searchView.j;
                // The accessibility event is sent only when focus was actually granted.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                }
                // When w is set and an insets controller is available, the controller is used and
                // the InputMethodManager call below is skipped. In every other case control falls
                // through to showSoftInput.
                if (searchView.w) {
                    WindowInsetsControllerCompat compat = ViewCompat.E(editText);
                    if (compat != null) {
                        compat.f();
                        return;
                    }
                }
                ((InputMethodManager) ContextCompat.getSystemService(editText.getContext(), InputMethodManager.class)).showSoftInput(editText, 1);
                return;
            }
            case 1:
                SearchView searchView = this.searchView;
                View editText = searchView.j;
                editText.clearFocus();
                View view = searchView.r;
                // When r is null, focus is only cleared and no other view receives it.
                if (view != null) {
                    view.requestFocus();
                }
                ViewUtils.f(editText, searchView.w);
                return;
            default:
                this.searchView.d();
                return;
        }
    }

    public SearchFocusRunnable(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }
}
