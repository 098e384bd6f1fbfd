/*
 * Dialog form that creates a new service for a barber or edits an existing one, depending on
 * whether newInstance was given a service. updateEmptyState injects dependencies and lays out
 * three sections of rows: details, per-weekday premium hours, and promotion. clearForm reads the
 * row values keyed by RowId and checks them in order, stopping at the first failure with an error
 * message. It then builds Hours and Service.Promotion objects and sends either a create or an
 * update call through BarberService. On success it shows a message and records an analytics event;
 * on failure it shows the API error.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.CreateServiceEvent
import com.telviren.mobile.android.telviren.analytics.events.UpdateServiceEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Discount
import com.telviren.mobile.android.telviren.api.models.Hours
import com.telviren.mobile.android.telviren.api.models.Service
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DurationRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PriceRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.WeekdayHoursRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.utils.Duration
import icepick.State
import java.time.LocalDate
import javax.inject.Inject
import app.mapping2.ServiceRowSetup

class ServiceFormDialogFragment : FormDialogFragment() {

  /**
   * Set by the injectServiceFormDialog call at the start of updateEmptyState, so it is only usable
   * once that method has run.
   */
  @Inject
  lateinit var barberService: BarberService

  @State
  protected lateinit var barber: Barber

  /**
   * Null selects create mode and non-null selects edit mode, in both getTitle and clearForm. In
   * edit mode this same object is changed in place on submit.
   */
  @State
  @JvmField
  protected var service: Service? = null

  /**
   * Uses the same null check as clearForm, so the title always matches the action the submit will
   * take.
   */
  override fun getTitle(): String =
    if (service == null) {
      getString(R.string.form_service_title_create)
    } else {
      getString(R.string.form_service_title_edit)
    }

  override fun updateEmptyState() {
    // Injection happens here rather than in onCreate, so barberService is only set once the empty
    // state has been built.
    App.appComponent.injectServiceFormDialog(this)

    val detailsBuilder = Section.Builder()
    detailsBuilder.section.addRow(TitleRow(RowId.NAME.id, ServiceFormRowListener(this, 1)))
    detailsBuilder.section.addRow(PriceRow(RowId.PRICE.id, ServiceFormRowListener(this, 2)))
    detailsBuilder.section.addRow(DurationRow(RowId.DURATION.id, ServiceFormRowListener(this, 3)))
    detailsBuilder.section.addRow(TextRow(RowId.DESCRIPTION.id, ServiceFormRowListener(this, 4)))
    addSection(detailsBuilder.section)

    // One flag, true only when the edited service already has hours, is passed to the switch and
    // to every weekday row; it is false for a new service.
    val isPremiumHoursService = service?.hours != null
    val hoursBuilder = Section.Builder()
    hoursBuilder.section.addRow(SwitchRow(RowId.PREMIUM_HOURS.id,
        ServiceRowSetup(this, isPremiumHoursService, 1)))
    hoursBuilder.section.addRow(WeekdayHoursRow(RowId.SUNDAY_HOURS.id, ServiceWeekdayHoursRowListener(
        this, isPremiumHoursService, 2)))
    hoursBuilder.section.addRow(WeekdayHoursRow(RowId.MONDAY_HOURS.id, ServiceWeekdayHoursRowListener(
        this, isPremiumHoursService, 3)))
    hoursBuilder.section.addRow(WeekdayHoursRow(RowId.TUESDAY_HOURS.id, ServiceWeekdayHoursRowListener(
        this, isPremiumHoursService, 4)))
    hoursBuilder.section.addRow(WeekdayHoursRow(RowId.WEDNESDAY_HOURS.id, ServiceWeekdayHoursRowListener(
        this, isPremiumHoursService, 5)))
    hoursBuilder.section.addRow(WeekdayHoursRow(RowId.THURSDAY_HOURS.id, ServiceWeekdayHoursRowListener(
        this, isPremiumHoursService, 6)))
    hoursBuilder.section.addRow(WeekdayHoursRow(RowId.FRIDAY_HOURS.id, ServiceWeekdayHoursRowListener(
        this, isPremiumHoursService, 0)))
    hoursBuilder.section.addRow(WeekdayHoursRow(RowId.SATURDAY_HOURS.id, ServiceWeekdayHoursRowListener(
        this, isPremiumHoursService, 1)))
    addSection(hoursBuilder.section)

    val promotionBuilder = Section.Builder()
    promotionBuilder.section.addRow(SwitchRow(RowId.PROMOTION.id, ServiceFormRowListener(this, 0)))
    promotionBuilder.section.addRow(PriceRow(RowId.PROMOTION_DISCOUNT_AMOUNT.id, ServiceFormRowListener(this, 7)))
    promotionBuilder.section.addRow(DateRow(RowId.PROMOTION_START_DATE.id, ServiceFormRowListener(this, 8)))
    promotionBuilder.section.addRow(DateRow(RowId.PROMOTION_END_DATE.id, ServiceFormRowListener(this, 9)))
    addSection(promotionBuilder.section)
  }

  override fun clearForm() {
    // These nullable casts let a missing value come through as null, but a value of another type
    // would throw ClassCastException.
    val name: String? = rowsById[RowId.NAME.id] as String?
    val price: Int? = rowsById[RowId.PRICE.id] as Int?
    val duration: Duration? = rowsById[RowId.DURATION.id] as Duration?
    var description: String? = rowsById[RowId.DESCRIPTION.id] as String?

    if (name.isNullOrBlank()) {
      // Checks run in this order and return at the first failure, so each submit shows only one
      // error. A name made only of spaces counts as missing.
      showError(AppError.fromMessage(getString(R.string.error_required_name)))
      return
    }
    // The trimmed name is what gets saved; for example, "  Fade " becomes "Fade".
    val trimmedName = name.trim()

    if (price == null) {
      showError(AppError.fromMessage(getString(R.string.error_required_price)))
      return
    }

    // A duration that is present but zero is rejected in the same way as a missing one.
    if (duration == null || duration.isZero) {
      showError(AppError.fromMessage(getString(R.string.error_required_duration)))
      return
    }

    // An all-blank description trims to an empty string, not null, and is saved that way.
    if (description != null) description = description.trim()

    // Weekday rows are only read when the premium switch is true. A null or false switch saves the
    // service with null hours, whatever the day rows hold.
    val premiumHours: Boolean? = rowsById[RowId.PREMIUM_HOURS.id] as Boolean?
    val hours: Hours?

    if (premiumHours == true) {
      // These casts need each id to map to a WeekdayHoursRow; a null or differently typed row
      // throws here.
      val sundayRow = findRow(RowId.SUNDAY_HOURS.id) as WeekdayHoursRow
      val mondayRow = findRow(RowId.MONDAY_HOURS.id) as WeekdayHoursRow
      val tuesdayRow = findRow(RowId.TUESDAY_HOURS.id) as WeekdayHoursRow
      val wednesdayRow = findRow(RowId.WEDNESDAY_HOURS.id) as WeekdayHoursRow
      val thursdayRow = findRow(RowId.THURSDAY_HOURS.id) as WeekdayHoursRow
      val fridayRow = findRow(RowId.FRIDAY_HOURS.id) as WeekdayHoursRow
      val saturdayRow = findRow(RowId.SATURDAY_HOURS.id) as WeekdayHoursRow

      val sundayInterval = sundayRow.value
      val mondayInterval = mondayRow.value
      val tuesdayInterval = tuesdayRow.value
      val wednesdayInterval = wednesdayRow.value
      val thursdayInterval = thursdayRow.value
      val fridayInterval = fridayRow.value
      val saturdayInterval = saturdayRow.value

      // A checked day with no interval shows an error naming that day, and the also block then
      // returns from clearForm. An unchecked day passes whatever value it holds.
      if (sundayRow.checked && sundayInterval == null)
        showError(AppError.fromMessage(getString(R.string.error_invalid_hours, sundayRow.title))).also {
          return
        }

      if (mondayRow.checked && mondayInterval == null)
        showError(AppError.fromMessage(getString(R.string.error_invalid_hours, mondayRow.title))).also {
          return
        }

      if (tuesdayRow.checked && tuesdayInterval == null)
        showError(AppError.fromMessage(getString(R.string.error_invalid_hours, tuesdayRow.title))).also {
          return
        }

      if (wednesdayRow.checked && wednesdayInterval == null)
        showError(AppError.fromMessage(getString(R.string.error_invalid_hours, wednesdayRow.title))).also {
          return
        }

      if (thursdayRow.checked && thursdayInterval == null)
        showError(AppError.fromMessage(getString(R.string.error_invalid_hours, thursdayRow.title))).also {
          return
        }

      if (fridayRow.checked && fridayInterval == null)
        showError(AppError.fromMessage(getString(R.string.error_invalid_hours, fridayRow.title))).also {
          return
        }

      if (saturdayRow.checked && saturdayInterval == null)
        showError(AppError.fromMessage(getString(R.string.error_invalid_hours, saturdayRow.title))).also {
          return
        }

      // Each day's interval, which may be null for an unchecked day, goes to Hours.split with null
      // as the second argument.
      hours = Hours().apply {
        sunday = Hours.split(sundayInterval, null)
        monday = Hours.split(mondayInterval, null)
        tuesday = Hours.split(tuesdayInterval, null)
        wednesday = Hours.split(wednesdayInterval, null)
        thursday = Hours.split(thursdayInterval, null)
        friday = Hours.split(fridayInterval, null)
        saturday = Hours.split(saturdayInterval, null)
      }
    } else hours = null

    val promotion: Service.Promotion?
    val promotionEnabled: Boolean? = rowsById[RowId.PROMOTION.id] as Boolean?

    if (promotionEnabled == true) {
      // The discount must be non-null, non-zero and not above the price. With a price of 30, a
      // discount of 30 passes and 35 is rejected.
      val discountAmount: Int? = rowsById[RowId.PROMOTION_DISCOUNT_AMOUNT.id] as Int?

      if (discountAmount == null || discountAmount == 0)
        showError(AppError.fromMessage(getString(R.string.error_required_discount_amount))).also {
          return
        }

      if (discountAmount > price)
        showError(AppError.fromMessage(getString(R.string.error_discount_amount_greater_than_price))).also {
          return
        }

      // Start and end dates are taken as they are. Either may be null, and their order is not
      // compared here.
      val startDate: LocalDate? = rowsById[RowId.PROMOTION_START_DATE.id] as LocalDate?
      val endDate: LocalDate? = rowsById[RowId.PROMOTION_END_DATE.id] as LocalDate?
      promotion = Service.Promotion().apply {
        this.startDate = startDate
        this.endDate = endDate
        this.discount = Discount(discountAmount.toDouble())
      }
    } else promotion = null

    // Copying the mutable property into a local lets Kotlin smart-cast it to non-null in the else
    // branch. It also ties the callbacks to this one object.
    val service: Service? = service

    if (service == null) {
      // The new Service gets null as its first constructor argument, and the price is stored as a
      // Double, so 25 becomes 25.0.
      val service2 = Service(
          null, trimmedName, price.toDouble(), duration, description, hours, promotion)

      barberService.createService(barber, service2, object : ApiCallback<List<Service>> {
        override fun onSuccess(value: List<Service>) {
          showMessage(getString(R.string.form_service_success_create, service2.name))
          // When analytics is null, no event is recorded. has_description is true only for a
          // non-empty description, while description_length is added for any non-null description,
          // even an empty one.
          analytics?.track(CreateServiceEvent(AnalyticsEventType.CREATE_SERVICE).apply {
            putNumber(service2.price, "price")
            putNumber(service2.duration.totalIn(Duration.Unit.MINUTE), "duration")
            putBoolean("has_description", service2.description?.isNotEmpty() == true)
            service2.description?.let { putNumber(it.length, "description_length") }
          })
        }

        override fun onError(error: ApiError) {
          showError(AppError.fromApiError(error))
        }
      })
    } else {
      // The held service is overwritten before the request is sent, so it already carries the new
      // values even if updateService reports an error.
      service.name = trimmedName
      service.price = price.toDouble()
      service.duration = duration
      service.description = description
      service.hours = hours
      service.promotion = promotion

      barberService.updateService(barber, service, object : ApiCallback<List<Service>> {
        override fun onSuccess(value: List<Service>) {
          showMessage(getString(R.string.form_service_success_edit, service.name))
          analytics?.track(UpdateServiceEvent(AnalyticsEventType.UPDATE_SERVICE).apply {
            putNumber(service.price, "price")
            putNumber(service.duration.totalIn(Duration.Unit.MINUTE), "duration")
            // also returns the description, so the elvis branch runs only when it is null,
            // recording has_description as false with no length. An empty description records
            // false with a length of 0.
            service.description?.also {
              putBoolean("has_description", it.isNotEmpty())
              putNumber(it.length, "description_length")
            } ?: false.also { putBoolean("has_description", it) }
          })
        }

        override fun onError(error: ApiError) {
          showError(AppError.fromApiError(error))
        }
      })
    }
  }

  /**
   * Each constant's id is the key for both rowsById and findRow. updateEmptyState and clearForm
   * must therefore use the same constants for a given row.
   */
  enum class RowId: FormId {
    NAME,
    PRICE,
    DURATION,
    DESCRIPTION,
    PREMIUM_HOURS,
    SUNDAY_HOURS,
    MONDAY_HOURS,
    TUESDAY_HOURS,
    WEDNESDAY_HOURS,
    THURSDAY_HOURS,
    FRIDAY_HOURS,
    SATURDAY_HOURS,
    PROMOTION,
    PROMOTION_DISCOUNT_AMOUNT,
    PROMOTION_START_DATE,
    PROMOTION_END_DATE
  }

  companion object {

    /**
     * Use this rather than the constructor so that barber gets set. Passing null for service opens
     * the form in create mode.
     */
    @JvmStatic
    fun newInstance(barber: Barber, service: Service?): ServiceFormDialogFragment =
        ServiceFormDialogFragment().apply {
          this.barber = barber
          this.service = service
        }
  }
}
