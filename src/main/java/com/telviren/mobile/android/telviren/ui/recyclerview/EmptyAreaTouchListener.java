/*
 * Watches touches on the inner list and tells the owning RecyclerView, through onEmptyAreaTouched,
 * when a press starts where no item view lies. It never takes over the gesture.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.MotionEvent;

class EmptyAreaTouchListener implements androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {
    public final RecyclerView owner;

    public EmptyAreaTouchListener(RecyclerView recyclerView) {
        this.owner = recyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onTouchEvent(androidx.recyclerview.widget.RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final boolean onInterceptTouchEvent(androidx.recyclerview.widget.RecyclerView recyclerView, MotionEvent motionEvent) {
        // findChildViewUnder uses the event's coordinates in the inner list. Null means the press
        // hit no child, such as padding or the gaps added by decorations.
        boolean empty = this.owner.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY()) == null;
        // Only the initial finger-down counts, so moves and lifts over empty space don't fire the
        // callback again.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN || !empty) {
            return false;
        }
        this.owner.onEmptyAreaTouched();
        // Returning false leaves the rest of this gesture to the list, so it can still scroll.
        return false;
    }
}
