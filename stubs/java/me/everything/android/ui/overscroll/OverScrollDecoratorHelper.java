// Stand-in for everything.me's OverScrollDecoratorHelper (overscroll-decor, not served): the
// bounce effect is left out; lists scroll as they do without it.
package me.everything.android.ui.overscroll;

import androidx.recyclerview.widget.RecyclerView;

public final class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private OverScrollDecoratorHelper() {
    }

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
    }
}
