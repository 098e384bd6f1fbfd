/*
 * Consumes every touch event by returning true, so the view's own touch handling and its click
 * listeners never receive them.
 */
package app.ui.search;

import android.view.MotionEvent;
import android.view.View;

public final class SearchNoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
