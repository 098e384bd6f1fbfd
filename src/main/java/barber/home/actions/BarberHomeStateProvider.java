/*
 * Each invoke reads the current state from the shared module store and returns what the held home
 * module's renderState makes of it.
 */
package barber.home.actions;

import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStoreKt;

import kotlin.jvm.functions.Function0;

public final class BarberHomeStateProvider implements Function0 {

    public final BarberHomeModule module;

    public BarberHomeStateProvider(BarberHomeModule barberHomeModule) {
        this.module = barberHomeModule;
    }

    @Override
    public final Object invoke() {
        BarberHomeModule barberHomeModule = this.module;
        barberHomeModule.getClass();
        // The state is read at call time, not captured, so each invocation reflects whatever the
        // store holds at that moment.
        ModuleState state = ModuleStoreKt.getStore().getGetState().invoke();
        return barberHomeModule.renderState(state);
    }
}
