/*
 * Saves and restores the fragment's barber and selected-services fields to and from a Bundle under
 * the keys "barber" and "selectedServices", chaining to the parent DialogFragment helper for
 * inherited state. On restore the two fields are read before the parent restores its own state,
 * while save lets the parent write first and then adds both fields.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.os.Bundle
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.ui.common.`DialogFragment$$Icepick`
import icepick.Bundler
import icepick.Injector
import java.util.HashMap

open class `SelectServicesFormDialogFragment$$Icepick`<T : SelectServicesFormDialogFragment> : `DialogFragment$$Icepick`<T>() {

    override fun restore(target: T, savedInstanceState: Bundle?) {
        // A null bundle means there is nothing to restore, so both fields keep their current
        // values and the parent restore is skipped as well.
        if (savedInstanceState == null) {
            return
        }
        target.barber = H.getSerializable(
            savedInstanceState, "barber") as Barber
        target.selectedServices = H.getSerializable(
            savedInstanceState, "selectedServices") as HashSet<Appointment.Service>
        super.restore(target, savedInstanceState)
    }

    override fun save(target: T, state: Bundle?) {
        super.save(target, state)
        H.putSerializable(state, "barber", target.barber)
        H.putSerializable(state, "selectedServices", target.selectedServices)
    }

    companion object {

        private val BUNDLERS: MutableMap<String, Bundler<*>> =
            HashMap()
        /**
         * The Injector.Helper is built with this class's qualified name and the shared bundler
         * map, and does the actual Bundle reads and writes above.
         */
        private val H = Injector.Helper(
            "com.telviren.mobile.android.telviren.ui.forms.SelectServicesFormDialogFragment\$\$Icepick.",
            BUNDLERS)
    }
}
