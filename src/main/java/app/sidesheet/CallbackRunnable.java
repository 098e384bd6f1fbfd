/*
 * Carries an int into one of three callbacks, chosen by mode. Mode 0 applies it to a
 * SideSheetBehavior's view, mode 1 passes it to a ResourcesCompat.FontCallback, and other modes
 * pass it with the target to BBDeviceController.D1. SideSheetStateCommand builds mode 0 instances
 * carrying the requested sheet state.
 */
package app.sidesheet;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.stripe.bbpos.bbdevice.BBDeviceController;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    public CallbackRunnable(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // If the referenced view has been released, the runnable does nothing, so a post
                // that arrives after the view is gone has no effect.
                View view = (View) sideSheetBehavior.o.get();
                if (view != null) {
                    sideSheetBehavior.u(view, this.value, false);
                    return;
                }
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.target).b(this.value);
                return;
            default:
                BBDeviceController.D1((BBDeviceController.AccountSelectionResult) this.target, this.value);
                return;
        }
    }
}
