/*
 * When run, hands a loaded list to the shared module store as one action. The variant fixed at
 * construction says whether the list holds appointments, requested appointments or images.
 */
package barber.home.actions;

import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleAction;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStore;

import java.util.List;

public final class ModuleActionDispatcher implements Runnable {
    // Selects which loaded action is dispatched
    public final int variant;
    public final List items;

    public ModuleActionDispatcher(List items, int variant) {
        this.variant = variant;
        // The field keeps the caller's list itself, and this class makes no copy before dispatch.
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                ModuleStore.dispatch(new ModuleAction.LoadedAppointments(this.items));
                return;
            case 1:
                ModuleStore.dispatch(new ModuleAction.LoadedRequestedAppointments(this.items));
                return;
            // Any variant other than 0 or 1 dispatches LoadedImages.
            default:
                ModuleStore.dispatch(new ModuleAction.LoadedImages(this.items));
                return;
        }
    }
}
