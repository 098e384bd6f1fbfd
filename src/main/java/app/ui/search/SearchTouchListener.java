/*
 * When the SearchView's c() returns true, b() is called. The listener returns false in both cases,
 * so the event still goes on to the view's normal touch handling.
 */
package app.ui.search;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchTouchListener implements View.OnTouchListener {
    public final SearchView searchView;

    public SearchTouchListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!this.searchView.c()) {
            return false;
        }
        this.searchView.b();
        return false;
    }
}
