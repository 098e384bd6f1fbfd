/*
 * Dialog form that lists one barber's services as rows and shows a running price for the services
 * picked so far. The barber and the selected set are Icepick state, so they come back after
 * recreation, and both must be set before populateSections or updateTotalPrice run.
 * populateSections adds one SERVICE section with a ServiceRow per service, each wired to this
 * fragment through a ServiceCallback, and then computes the first total.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ServiceRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.utils.DateRange
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import icepick.State
import java.time.LocalDate

class SelectServicesFormDialogFragment : FormDialogFragment() {

    companion object {

        const val defaultPosition = 0
    }

    @State
    lateinit var barber: Barber

    @State
    lateinit var selectedServices: HashSet<Appointment.Service>

    override fun getTitle(): String = getString(R.string.form_book_appointment_section_header_service)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are in place before the base
        // class sets up.
        App.component.inject(this)
        super.onCreate(savedInstanceState)
        shouldRestore = true
    }

    override fun onResume() {
        super.onResume()
        // No fetch happens here, since the data is already held in state, so the loadable is
        // marked LOADED on every resume.
        loadable.setState(Loadable.State.LOADED)
    }

    override fun onSelectionChanged() {

    }

    /**
     * Base is price times quantity summed over the selection; from it, quantity times
     * discount.calculate(price) is subtracted for each service whose promotion is valid and covers
     * today. Example: services at 20 x1 and 10 x2 give a base of 40; if calculate returns 5 for
     * the first, the total is 35, shown as 35 followed by a struck-through 40.
     */
    fun updateTotalPrice() {
        // An empty selection shows a formatted zero and no strikethrough.
        if (selectedServices.isEmpty()) {
            formView.setPrice(PriceFormat.format(0.0), null, false)
            return
        }

        val base = selectedServices.sumOf {
            it.price * it.quantity
        }

        val promotedSelectedServices = selectedServices.filter {
            it.promotion != null && it.promotion!!.isValid &&
                DateUtils.isInRange(LocalDate.now(), DateRange(it.promotion!!.startDate, it.promotion!!.endDate))
        }

        val promotedServiceDiscountedBy = promotedSelectedServices.sumOf { service ->
            val discountPercentage = service.promotion!!.discount.calculate(service.price)
            service.quantity * discountPercentage
        }

        val subtotal = base - promotedServiceDiscountedBy

        val deposit = 0.0
        val tax = 0.0

        // The total is floored at zero, so discounts larger than the base never show a negative
        // price.
        val total = maxOf(subtotal + tax + deposit, 0.0)

        // The struck-through base price in the tertiary colour appears only when some discount
        // applies; otherwise just the total is shown.
        val price = when {
            promotedServiceDiscountedBy > 0.0 -> SpannableStringBuilder(PriceFormat.format(base))
                .addSpan(StrikethroughSpan())
                .addSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.text_tertiary)))
                .spannable.let {
                    // TextUtils.concat keeps the spans of the struck-through part.
                    TextUtils.concat(PriceFormat.format(total), " ", it)
                }

            else -> PriceFormat.format(total)
        }

        formView.setPrice(price, null, false)
    }

    override fun populateSections() {
        App.component.inject(this)

        // The form is optional and can be saved from the start; its save button reads as a "next"
        // action.
        isRequired = false
        isSaveEnabled = true
        formView.setSaveButtonTitle(getString(R.string.form_checkout_appointment_summary_action_next))

        //
        // Services
        //

        Section.Builder(SectionId.SERVICE).apply {
            // Rows follow the order of barber.services.
            for (service in barber.services) {
                val callback =
                    ServiceCallback(this@SelectServicesFormDialogFragment, service)
                add(ServiceRow(callback))
            }

        }.build().run(::addSection)

        //
        // Total
        //

        updateTotalPrice()
    }

    enum class SectionId : FormId {

        SERVICE
    }
}
