/*
 * Implements two insets callbacks for one SearchView and returns the insets unchanged from both.
 * The plain callback passes the insets to a static SearchView method. The padding callback pads g
 * with its initial padding plus values read from the insets, with start and end chosen by layout
 * direction.
 */
package app.ui.search;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchWindowInsetsListener implements ViewUtils.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener {
    public final SearchView searchView;

    public SearchWindowInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compatinsets) {
        SearchView.a(this.searchView, compatinsets);
        return compatinsets;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compatinsets, ViewUtils.RelativePadding initialPadding) {
        boolean isRtl = ViewUtils.g(this.searchView.g);

        final View searchBar = searchView.g;

        // Start and end padding swap sides in right-to-left layouts
        int start = isRtl ? initialPadding.c : initialPadding.a;
        int end = isRtl ? initialPadding.a : initialPadding.c;

        // For example, with a left-to-right layout, an initial start padding of 16 and i()
        // returning 24, left becomes 40. Top and bottom keep their initial padding, and the insets
        // never change them.
        int left = compatinsets.i() + start;
        int top = initialPadding.b;
        int right = compatinsets.j() + end;
        int bottom = initialPadding.d;

        searchBar.setPadding(left, top, right, bottom);
        return compatinsets;
    }
}
