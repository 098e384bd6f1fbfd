/*
 * Saves and restores the checkout fragment's appointment when its state is kept. save writes the
 * parent's fields first and then the appointment under the "appointment" key. restore reads it
 * back before delegating to the parent. A null bundle leaves the target untouched, and a stored
 * value that is not an Appointment makes the cast throw.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CheckoutAppointmentFormDialogFragment$$Icepick<T extends CheckoutAppointmentFormDialogFragment> extends DialogFragment$$Icepick<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("com.telviren.mobile.android.telviren.ui.forms.CheckoutAppointmentFormDialogFragment$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) return;
        target.appointment = (Appointment) H.getSerializable(state, "appointment");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "appointment", target.appointment);
    }
}
