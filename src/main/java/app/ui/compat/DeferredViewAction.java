/*
 * Pairs a view with an action code as a Runnable, so the chosen view action can be passed anywhere
 * a Runnable is accepted.
 */
package app.ui.compat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.stripe.android.stripe3ds2.views.InformationZoneView;

// Runs one of several deferred actions on a view, chosen by kind.
public final class DeferredViewAction implements Runnable {
    public final View mView;
    /**
     * 0 requests layout, 1 shows the keyboard, and every other value goes to the default branch.
     */
    public final int mRunnableKind;

    static final int REQUEST_LAYOUT = 0;
    private static final int SHOW_SOFT_INPUT = 1;

    public DeferredViewAction(View view, int runnableKind) {
        this.mRunnableKind = runnableKind;
        this.mView = view;
    }

    @Override public final void run() {
        switch (mRunnableKind) {
            case REQUEST_LAYOUT:
                final int ignored = BottomAppBar.y;
                mView.requestLayout();
                break;

            case SHOW_SOFT_INPUT:
                final InputMethodManager keyboard =
                        (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 asks for the keyboard without the implicit or forced hints; the view must
                // be able to take input focus for the request to succeed.
                keyboard.showSoftInput(mView, 0);
                break;

            default:
                InformationZoneView.c(mView);
                break;
        }
    }
}
