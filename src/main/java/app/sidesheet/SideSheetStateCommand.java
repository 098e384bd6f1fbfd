/*
 * Acts as an accessibility command that moves a side sheet to a fixed state. States 1 and 2 are
 * refused. Any other state is applied at once, or, when a layout is pending on the sheet's view,
 * posted through a mode 0 CallbackRunnable.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior sheet;
    public final int state;

    public SideSheetStateCommand(SideSheetBehavior sheetBehavior, int state) {
        this.sheet = sheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean i(View view) {
        SideSheetBehavior sideSheetBehavior = this.sheet;
        sideSheetBehavior.getClass();
        int i = this.state;
        // States 1 and 2 throw IllegalArgumentException, and its message names DRAGGING for 1 and
        // SETTLING for 2.
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(com.stripe.proto.api.gator.a_2.t(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.o;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(i);
        } else {
            View view2 = (View) sideSheetBehavior.o.get();
            CallbackRunnable callbackRunnable = new CallbackRunnable(i, 0, sideSheetBehavior);
            ViewParent parent = view2.getParent();
            // The runnable runs at once unless the parent exists, has a layout requested and
            // ViewCompat.K holds for the view; in that case it is posted to the view.
            if (parent == null || !parent.isLayoutRequested() || !ViewCompat.K(view2)) {
                callbackRunnable.run();
            } else {
                view2.post(callbackRunnable);
            }
        }
        return true;
    }
}
