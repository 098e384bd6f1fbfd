package barber.home.actions;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleAction;
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleStore;

import java.util.ArrayList;

/**
 * Variant 0 dispatches a store action, and variants 3 and up each call one static
 * BBDeviceController method.
 */
public final class BBDeviceCommandRunnable implements Runnable {
    // Selects which command runs
    public final int variant;

    public BBDeviceCommandRunnable(int i2) {
        this.variant = i2;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // The action carries null for both values, so its handling must accept nulls.
                ModuleStore.dispatch(new ModuleAction.LoadedSubscription(null, null));
                return;
            case 1:
                new ArrayList();
                return;
            case 2:
                new ArrayList();
                return;
            case 3:
                BBDeviceController.i();
                return;
            case 4:
                BBDeviceController.a0();
                return;
            case 5:
                BBDeviceController.H1();
                return;
            case 6:
                BBDeviceController.f0();
                return;
            case 7:
                BBDeviceController.b();
                return;
            case 8:
                BBDeviceController.N();
                return;
            case 9:
                BBDeviceController.e();
                return;
            case 10:
                BBDeviceController.p0();
                return;
            case 11:
                BBDeviceController.b0();
                return;
            case 12:
                BBDeviceController.V();
                return;
            case 13:
                BBDeviceController.y();
                return;
            case 14:
                BBDeviceController.l0();
                return;
            case 15:
                BBDeviceController.L0();
                return;
            case 16:
                BBDeviceController.n();
                return;
            case 17:
                BBDeviceController.d2();
                return;
            case 18:
                BBDeviceController.K();
                return;
            case 19:
                BBDeviceController.s();
                return;
            case 20:
                BBDeviceController.k();
                return;
            case 21:
                BBDeviceController.H();
                return;
            case 22:
                BBDeviceController.I0();
                return;
            case 23:
                BBDeviceController.c1();
                return;
            case 24:
                BBDeviceController.n1();
                return;
            case 25:
                BBDeviceController.h();
                return;
            case 26:
                BBDeviceController.a();
                return;
            case 27:
                BBDeviceController.e1();
                return;
            case 28:
                BBDeviceController.M0();
                return;
            // Catches 29 and every out-of-range value, including negatives, so none of them is
            // ignored.
            default:
                BBDeviceController.k1();
                return;
        }
    }
}
