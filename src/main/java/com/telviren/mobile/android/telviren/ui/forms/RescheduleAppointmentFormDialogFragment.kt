/*
 * Lets a user move an existing appointment to another date and start time. updateEmptyState builds
 * a read-only list of the booked services, a calendar row and a time picker. Picking a date clears
 * the cached availability, puts the picker into its loading state and asks BarberService for that
 * day's availability. The answer comes back through RescheduleAvailabilityCallback and
 * updateAvailability. clearForm then builds a time interval from the chosen start minute and the
 * services' total duration and sends it to AppointmentService, with calendarRow, availabilityRow
 * and availability holding the state shared between these steps.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.RescheduleAppointmentEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Availability
import com.telviren.mobile.android.telviren.api.models.TimeInterval
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CalendarRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ServiceItemRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SinglePillPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.Loadable
import icepick.State
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject

open class RescheduleAppointmentFormDialogFragment : FormDialogFragment() {

    /**
     * Set by newInstance and kept across recreation by Icepick; the services, barber and id used
     * throughout all come from it.
     */
    @State protected lateinit var appointment: Appointment

    public @Inject lateinit var barberService: BarberService

    public @Inject lateinit var appointmentService: AppointmentService

    /**
     * Assigned from findRow at the end of updateEmptyState; later uses dereference with !!, so
     * none of them may run before that assignment.
     */
    @JvmField var calendarRow: CalendarRow? = null
    @JvmField var availabilityRow: SinglePillPickerRow<Int>? = null
    /**
     * Last availability received for the selected date, or null while a request is pending or
     * after one failed; updateAvailability shows no options while it is null.
     */
    @JvmField var availability: Availability? = null

    override fun clearForm() {
        val selectedDate: LocalDate? = selectedDate
        // Picker values are start times in minutes after midnight, as updateAvailability builds
        // them.
        val selectedAvailability = availabilityRow!!.value as Int?
        if (selectedDate == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_date)))
            return
        } else if (selectedAvailability == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_time)))
            return
        }
        // The interval runs from the chosen start to start plus total duration, so 600 (10:00 AM)
        // with 30 + 15 minutes of services gives 600 to 645.
        val timeInterval = TimeInterval(selectedAvailability, durationMinutes + selectedAvailability)
        ArrayList<LocalDate>().add(selectedDate)
        appointmentService.rescheduleAppointment(appointment, selectedDate, timeInterval,
            object : ApiCallback<Appointment> {
                override fun onError(error: ApiError) {
                    showError(AppError.fromApiError(error))
                }

                override fun onSuccess(response: Appointment) {
                    // Only requested and confirmed statuses have a message; any other status
                    // passes null to showSuccess.
                    showSuccess(when (response.status) {
                        Appointment.Status.REQUESTED -> getString(
                            R.string.form_reschedule_appointment_success_requested)
                        Appointment.Status.CONFIRMED -> getString(
                            R.string.form_reschedule_appointment_success_confirmed)
                        else -> null
                    })

                    val event = RescheduleAppointmentEvent(AnalyticsEventType.RESCHEDULE_APPOINTMENT)

                    response.barber?.let { barber ->
                        event.putString("barber_id", barber.id)
                    }

                    // Both differences count from the device's current date and time, so they come
                    // out negative if the returned appointment lies in the past.
                    event.putNumber(ChronoUnit.DAYS.between(LocalDate.now(),
                        response.date), "days_until_start")
                    event.putNumber(ChronoUnit.HOURS.between(LocalDateTime.now(),
                        response.startTime), "hours_until_start")

                    response.serviceSummary?.let { serviceSummary ->
                        event.putNumber(serviceSummary.duration.totalIn(Duration.Unit.MINUTE), "duration")
                    }

                    analytics?.track(event)
                }
            })
    }

    override fun getTitle() = getString(R.string.form_reschedule_appointment_title)!!

    // Falls back to today while no date has been picked
    val selectedDate: LocalDate?
        get() {
            val value = calendarRow!!.value
            return if (value != null) value as LocalDate else LocalDate.now()
        }

    // Total length of all booked services, in minutes
    val durationMinutes: Int
        get() = (appointment.services as Set<Appointment.Service>).stream()
            .map { it.duration }
            .reduce { t, u -> Duration.add(t, u) }
            .orElse(Duration.zero())
            .totalIn(Duration.Unit.MINUTE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun updateEmptyState() {
        // Injection has to come first, because the calendar listener and clearForm use the
        // injected services.
        App.appComponent.inject(this)

        // The regular save action is hidden; the summary view's button, retitled below, serves as
        // the submit control.
        showSaveAction = false
        showSummary = true

        summaryView.setSaveButtonTitle(
            getString(R.string.form_reschedule_appointment_summary_action_reschedule))

        val builder = Section.Builder(SectionId.SERVICE.id)
        val servicesSection = builder.section
        servicesSection.header = SectionHeader(object : SectionHeader.Listener {
            override fun onUpdate(header: SectionHeader, rowsById: SparseArray<Any>): CharSequence {
                return getString(R.string.form_reschedule_appointment_services_header)
            }
        })

        // One display row per booked service; they all use id -1 rather than a RowId.
        for (service in appointment.services) {
            builder.addRow(ServiceItemRow(-1, object : ServiceItemRow.Listener {
                override fun getService(): Appointment.Service = service as Appointment.Service
            }))
        }
        addSection(servicesSection)

        val dateAndTimeSection = Section.Builder().section
        dateAndTimeSection.header = SectionHeader(object : SectionHeader.Listener {
            override fun onUpdate(header: SectionHeader, rowsById: SparseArray<Any>): CharSequence {
                return getString(R.string.form_reschedule_appointment_header)
            }
        })
        dateAndTimeSection.addRow(CalendarRow(RowId.DATE.id, object : CalendarRow.Listener {
            override fun onValue(value: LocalDate) {
                // Clearing availability first means a failed or pending request leaves the picker
                // empty rather than showing the previous day's times.
                availability = null
                availabilityRow!!.setState(Loadable.State.LOADING)
                // The request carries the barber, the new date, the ids of the booked services and
                // the appointment's id; the callback is tied to this date so that answers for an
                // earlier pick can be dropped.
                barberService.getAvailability(appointment.barber!!, value,
                    ArrayList(appointment.services.map { (it as Appointment.Service).id }), appointment.id, RescheduleAvailabilityCallback(
                    this@RescheduleAppointmentFormDialogFragment, value))

                // The date is written without zero padding in month/day/two-digit-year order, and
                // upper-casing with Locale.ROOT keeps the weekday text independent of the device
                // locale.
                val dateString = selectedDate!!.format(DateTimeFormatter.ofPattern("M/d/yy"))
                val dayOfWeek = selectedDate!!.dayOfWeek
                    .toString()
                    .uppercase(Locale.ROOT)
                summaryView.updateSummary(dateString, dayOfWeek, false)
            }
        }))
        dateAndTimeSection.addRow(SinglePillPickerRow<Int>(RowId.AVAILABILITY.id,
            object : SinglePillPickerRow.Listener<Int> {
                override fun onSelected(value: Int?) {
                }

                override fun onDeselected(value: Int?) {
                }
            }
        ))
        addSection(dateAndTimeSection)

        // Rows are looked up only after both sections are added, which fills the fields the
        // calendar listener and updateAvailability rely on.
        calendarRow = findRow(RowId.DATE.id) as CalendarRow?
        availabilityRow = findRow(RowId.AVAILABILITY.id) as SinglePillPickerRow<Int>?

        val dateString = selectedDate!!.format(DateTimeFormatter.ofPattern("M/d/yy"))
        // Before any date is picked, selectedDate falls back to today, so the summary starts on
        // the current day.
        val date = selectedDate!!
        val dayOfWeek = date.dayOfWeek
            .toString()
            .uppercase(Locale.ROOT)
        summaryView.updateSummary(dateString, dayOfWeek, false)
    }

    enum class SectionId : FormId { SERVICE }

    enum class RowId : FormId { DATE, AVAILABILITY }

    companion object {
        @JvmStatic
        fun newInstance(appointment: Appointment): RescheduleAppointmentFormDialogFragment {
            val fragment = RescheduleAppointmentFormDialogFragment()
            fragment.appointment = appointment
            return fragment
        }

        // Fills the time picker with the start times that fit the appointment's total duration
        @JvmStatic
        fun updateAvailability(fragment: RescheduleAppointmentFormDialogFragment) {
            val availability = fragment.availability
            // With no availability, both arrays are empty, so the picker shows no times but still
            // leaves its loading state.
            if (availability == null) {
                fragment.availabilityRow!!.setOptions(arrayOfNulls(0), arrayOfNulls(0))
                fragment.availabilityRow!!.setState(Loadable.State.LOADED)
            } else {
                // slotsWithCountAtLeast is asked with the total duration in minutes. Values and
                // titles are built from the same list in the same order, so each title matches its
                // value; 570 becomes "9:30 AM", with the AM/PM text taken from the default locale.
                val times = availability.slotsWithCountAtLeast(fragment.durationMinutes) as ArrayList<Int>
                val optionValues = times.stream().toArray { size -> arrayOfNulls<Int>(size) }
                val optionTitles = times.stream()
                    .map { minutes -> LocalTime.MIDNIGHT.plusMinutes(minutes.toLong())
                        .format(DateTimeFormatter.ofPattern("h:mm a")) }
                    .toArray { size -> arrayOfNulls<String>(size) }
                fragment.availabilityRow!!.setOptions(optionValues, optionTitles)
                fragment.availabilityRow!!.setState(Loadable.State.LOADED)
            }
        }
    }
}
