/*
 * Keeps a view's left and right margins equal to fixed base amounts plus values read from the
 * current insets, and recomputes them on every insets dispatch. The insets are returned unchanged
 * so later listeners and children still receive them.
 */
package app.ui.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SearchMarginInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Whatever its name says, this holds the base left margin, and the value from i() is added to
     * it on every dispatch. endInsetCompatIndex plays the same role for the right margin.
     */
    public final int startInsetCompatIndex;
    public final int endInsetCompatIndex;

    public SearchMarginInsetsListener(ViewGroup.MarginLayoutParams layoutParams, int startInsetCompatIndex, int endInsetCompatIndex) {
        this.layoutParams = layoutParams;
        this.startInsetCompatIndex = startInsetCompatIndex;
        this.endInsetCompatIndex = endInsetCompatIndex;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compatInsets) {
        int b = compatInsets.i();
        ViewGroup.MarginLayoutParams marginLayoutParams = this.layoutParams;
        // Each margin is rebuilt from its stored base, not from its current value, so repeated
        // dispatches never make it grow: a base of 16 with i() returning 24 gives 40 every time.
        marginLayoutParams.leftMargin = startInsetCompatIndex + b;

        int c = compatInsets.j();
        marginLayoutParams.rightMargin = endInsetCompatIndex + c;

        return compatInsets;
    }
}
