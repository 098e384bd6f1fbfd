/*
 * Runs one command picked by the variant fixed at construction. Its dispatches go through the
 * static ModuleStore, so they change state held outside this object.
 */
package barber.home.actions;

import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleAction;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStore;

import java.util.ArrayList;

/**
 * Variant 0 dispatches a store action; variants 1 and 2 do nothing.
 */
public final class BBDeviceCommandRunnable implements Runnable {
    // Selects which command runs
    public final int variant;

    public BBDeviceCommandRunnable(int variant) {
        this.variant = variant;
    }

    @Override
    public final void run() {
        // Variants above 2 or below 0 match no case.
        switch (this.variant) {
            case 0:
                // Both LoadedSubscription arguments are null, so the action carries no
                // subscription data.
                ModuleStore.dispatch(new ModuleAction.LoadedSubscription(null, null));
                return;
            case 1:
                new ArrayList();
                return;
            case 2:
                new ArrayList();
                return;
        }
    }
}
