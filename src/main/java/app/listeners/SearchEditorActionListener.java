/*
 * Handles keyboard editor actions for one of two targets chosen by kind. Kind 0 treats target as a
 * SearchBar and calls its listener's onSearch on the Search action. Any other kind passes the
 * event and the target, as an article search binding, to IntercomArticleSearchActivity.f and
 * returns its result.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.telviren.mobile.android.telviren.ui.widgets.SearchBar;

import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;

public final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    public final int kind;

    /**
     * Must match kind: a SearchBar for kind 0 and an IntercomActivityArticleSearchBinding
     * otherwise, or the cast in onEditorAction throws ClassCastException.
     */
    public final Object target;

    public SearchEditorActionListener(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView textView, final int actionId, KeyEvent keyEvent) {

        switch (this.kind) {
            case 0:
                SearchBar searchBar = (SearchBar) this.target;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final SearchBar.Listener listener = searchBar.listener;
                    if (listener != null) {
                        listener.onSearch();
                    }
                }

                // Returns false even after notifying, so the event is never reported as consumed,
                // whatever the action was.
                return false;
            default:
                return IntercomArticleSearchActivity.f((IntercomActivityArticleSearchBinding) this.target, textView, actionId, keyEvent);
        }

    }
}
