/*
 * Builds and runs a dialog form for booking one or more appointments with a barber. The form has
 * sections for services, date and time, recurrence, contact phone and mobile address, payment
 * method, tip, vouchers and policy fine print. updateEmptyState builds every row and starts the
 * voucher and relation lookups. onViewCreated starts the Google Pay, Cash App Pay and saved-card
 * setup that decides which payment option updatePaymentOptions preselects. Row listeners change
 * shared state (the services set, voucher, availability maps and paymentMethodId) and call
 * updateSummary, loadAvailability and updateRecurringDates, so the total and the times offered
 * follow each edit. clearForm checks the inputs, gets the fee and a payment method for mobile pay,
 * and hands the booking to createAppointment, which books it, dismisses the dialog and logs an
 * analytics event.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.BookAppointmentEvent
import com.telviren.mobile.android.telviren.analytics.events.InitiateBookingEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Availability
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.Currency
import com.telviren.mobile.android.telviren.api.models.NoShowPolicy
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.PaymentOptions
import com.telviren.mobile.android.telviren.api.models.Reward
import com.telviren.mobile.android.telviren.api.models.Service
import com.telviren.mobile.android.telviren.api.models.TimeInterval
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.api.models.Voucher
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.api.services.VoucherService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.payments.CashAppPayManager
import com.telviren.mobile.android.telviren.payments.FeeProvider
import com.telviren.mobile.android.telviren.payments.GooglePayManager
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowView
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CalendarRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CheckBoxRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.LabelRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.MultiplePillPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PhoneNumberRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ServiceRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SinglePillPickerRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TipRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.UserRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.ui.forms.components.section.SingleSelectionSection
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Duration
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.PhoneNumber
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import icepick.State
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.stream.Collectors
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import javax.inject.Inject

class BookAppointmentFormDialogFragment : FormDialogFragment(), CardEntryFormDialogFragment.Listener {

    /**
     * Ids of the form's rows, used by findRow and getRowsById. All twenty voucher rows share
     * VOUCHER, and the service rows use -1 instead of a constant from here.
     */
    enum class RowId : FormId {
        USER,
        DATE,
        AVAILABILITY,
        RECURRING_INTERVAL,
        RECURRING_END_DATE,
        RECURRING_DATES,
        PHONE_NUMBER,
        LINE_1,
        CITY,
        REGION,
        POSTAL_CODE,
        VOUCHER,
        PAYMENT_METHOD,
        CASH_APP_PAYMENT_OPTION,
        GOOGLE_PAY_PAYMENT_OPTION,
        SAVED_PAYMENT_METHOD_OPTION,
        IN_SHOP_PAYMENT_METHOD_OPTION,
        TIP,
        PREAUTHORIZATION,
        CANCELLATION_POLICY,
        NO_SHOW_POLICY
    }

    /**
     * Ids of the sections that are looked up later with findSection. The user and date-time
     * sections are built without an id.
     */
    enum class SectionId : FormId {
        SERVICE,
        ADDITIONAL_INFORMATION,
        VOUCHERS,
        PAYMENT_METHOD_OPTION,
        PAYMENT,
        FINE_PRINT
    }

    /**
     * The four checkboxes of the payment method section. paymentOption maps GOOGLE_PAY,
     * CASH_APP_PAY and SAVED_PAYMENT_METHOD to MOBILE_PAY and IN_SHOP to IN_SHOP.
     */
    enum class PaymentMethodOption {
        GOOGLE_PAY,
        CASH_APP_PAY,
        SAVED_PAYMENT_METHOD,
        IN_SHOP
    }

    /**
     * Marked for Icepick state saving. barber, client, paymentOptions and services are lateinit
     * and are set only by newInstance, so a fragment built any other way throws on first access.
     */
    @State
    lateinit var barber: Barber

    @State
    protected lateinit var client: Client

    /**
     * Null until getBarberClientRelation succeeds. When it is set, its cancellation and no-show
     * policies take precedence over the barber's own in updateBookingPolicies.
     */
    @State
    @JvmField
    var barberClientRelation: BarberClientRelation? = null

    /**
     * This row field and the ones below it are assigned through findRow in updateEmptyState, after
     * their sections are added. Any method that reads them before then throws.
     */
    lateinit var dateRow: CalendarRow

    /**
     * Values are start times in minutes after midnight, the numbers returned by
     * Availability.getStartTimes. updateAvailabilityRow turns them into clock labels.
     */
    lateinit var availabilityRow: SinglePillPickerRow<Int>

    /**
     * Holds a Duration. A null or zero value means a single, non-recurring booking in clearForm,
     * loadRecurringAvailability and updateRecurringDates.
     */
    lateinit var recurringIntervalRow: OptionsPickerRow<*>

    lateinit var recurringEndDateRow: DateRow

    /**
     * Offers each date from selectedDate to the end date, stepped by the interval. A date is
     * excluded when its availability lacks the start time picked in availabilityRow.
     */
    lateinit var recurringDatesRow: MultiplePillPickerRow<LocalDate>

    lateinit var phoneNumberRow: PhoneNumberRow

    /**
     * The four payment checkboxes share one single-selection section. getSelectedPaymentMethod
     * reads them in the order Google Pay, Cash App Pay, saved card, in shop.
     */
    lateinit var googlePayRow: CheckBoxRow

    lateinit var cashAppPayRow: CheckBoxRow

    lateinit var savedPaymentMethodRow: CheckBoxRow

    lateinit var inShopRow: CheckBoxRow

    /**
     * Its baseAmount is kept equal to servicesPrice by updateTipRow, and its value is read back as
     * tipAmount.
     */
    lateinit var tipRow: TipRow

    /**
     * Shown for the three mobile-pay methods and hidden for in shop by updatePaymentMethodRows.
     */
    lateinit var preauthorizationRow: LabelRow

    lateinit var cancellationPolicyRow: LabelRow

    lateinit var noShowPolicyRow: LabelRow

    /**
     * Copied from the barber's booking preferences in newInstance, with a default PaymentOptions
     * when those are missing. mobilePay gates the wallet and saved-card rows, and inShop gates the
     * in-shop row.
     */
    @State
    protected lateinit var paymentOptions: PaymentOptions

    /**
     * The selected services. The row toggle removes a freshly built Appointment.Service, so it
     * depends on that type's equals and hashCode. Duration, price, discount and promotion count
     * are all derived from this set.
     */
    @State
    protected lateinit var services: HashSet<Appointment.Service>

    /**
     * Shown in place of the form when the barber is not bookable, because updateEmptyState then
     * adds no sections. The barber's name goes into the subtitle.
     */
    override fun getEmptyState(): EmptyStateView.EmptyState? {
            return EmptyStateView.EmptyState().apply {
                titleText = getString(R.string.form_book_appointment_error_title_bookable)
                subtitleText = getString(
                    R.string.form_book_appointment_error_description_bookable,
                    barber.name
                )
            }
        }

    /**
     * Availability for selectedDate, replaced by loadAvailability. It becomes null after a failed
     * load, which leaves the time picker with no options.
     */
    var availability: Availability? = null

    /**
     * Availabilities keyed by date from loadRecurringAvailability. It is null when no recurrence
     * is set or after a failed load, and updateRecurringDates then offers no dates.
     */
    var availabilityByDate: Map<LocalDate, Availability>? = null

    lateinit var servicesSection: Section

    /**
     * Starts hidden with twenty empty rows, and is filled once the redeemable vouchers arrive.
     */
    lateinit var voucherSection: SingleSelectionSection

    /**
     * Set by newInstance and shown in the voucher header. In discountAmount it lowers the price
     * only when its reward type has ordinal 0, in which case the reward is cast to DiscountReward.
     */
    @State
    @JvmField
    var voucher: Voucher? = null

    var dates: MutableList<Any?> = ArrayList()

    /**
     * Id of the card to charge for the saved option. It is set from getPaymentMethod or
     * onCardEntered and passed to bookAppointment when that option is chosen.
     */
    var paymentMethodId: String? = null

    /**
     * Filled by updateBookingPolicies only when the barber allows mobile pay. A non-null
     * cancellation or no-show policy keeps the in-shop option hidden and unselected.
     */
    @State
    @JvmField
    protected var cancellationPolicy: CancellationPolicy? = null

    @State
    @JvmField
    protected var noShowPolicy: NoShowPolicy? = null

    /**
     * This field and the injected ones below are filled by App.component.inject in
     * updateEmptyState. onViewCreated uses the managers, so it depends on that call having run
     * first.
     */
    @Inject lateinit var appointmentService: AppointmentService

    @Inject lateinit var barberService: BarberService

    @Inject lateinit var barberClientRelationService: BarberClientRelationService

    @Inject lateinit var paymentService: PaymentService

    @Inject lateinit var voucherService: VoucherService

    @Inject lateinit var googlePayManager: GooglePayManager

    @Inject lateinit var feeProvider: FeeProvider

    @Inject lateinit var cashAppPayManager: CashAppPayManager

    override fun getTitle(): String? {
        return getString(R.string.form_book_appointment_title)
    }

    /**
     * Dependencies are injected first because the services and managers are used below. An
     * unbookable barber returns before any section is added, so the empty state is shown instead.
     */
    override fun updateEmptyState() {
        App.component.inject(this)
        if (!barber.isBookable) {
            return
        }
        // The summary's book button (or Google Pay's) submits the form in place of the save action.
        showSaveAction = false
        showSummary = true

        // The title stays until updatePaymentMethodRows resets it or swaps it for the Google Pay
        // button image.
        summaryView.setSaveButtonTitle(getString(R.string.form_book_appointment_summary_action_book))

        val userSectionBuilder = Section.Builder()
        // The row reads the barber through its provider lambda each time it is asked, not once at
        // build time.
        val userRow = UserRow(RowId.USER.id) { barber }
        userSectionBuilder.section.addRow(userRow)
        addSection(userSectionBuilder.section)

        val serviceSectionBuilder = Section.Builder(SectionId.SERVICE.id)
        val allowsMultipleServices = barber.bookingPreferences.allowsMultipleServices
        val header = SectionHeader { allowsMultipleServices }
        serviceSectionBuilder.section.header = header
        // One row per barber service, in barber.services order. Each row gets id -1, so none of
        // them can be found by a RowId lookup; they are reached only through servicesSection.
        for (service in barber.services) {
            serviceSectionBuilder.addRow(ServiceRow(-1) { row ->
                row.value = Appointment.Service(service as Service)
                row.markSetUp()
                (row as ServiceRow).valueChangeListener2 = Row.OnValueChangeListener<Any> {
                // Toggles the service, keeping only one selected unless several are allowed
                val appointmentService = Appointment.Service(service as Service)
                // remove returns false when the service was not yet selected. Example with single
                // selection: {A}, tap B, becomes {B}. With multiple allowed it becomes {A, B}, and
                // tapping A again leaves {B}.
                if (!services.remove(appointmentService)) {
                    if (!allowsMultipleServices) {
                        services.clear()
                    }
                    services.add(appointmentService)
                }
                // Price and duration have changed, so the tip base, the total and the start times
                // are all recomputed. The start times depend on servicesDuration, and
                // loadAvailability refetches them with the new service ids.
                updateTipRow()
                updateSummary()
                loadAvailability()
            } })
        }
        servicesSection = serviceSectionBuilder.section
        addSection(servicesSection)

        val dateTimeSectionBuilder = Section.Builder()
        // A new date invalidates both the single-day times and the weekly recurring availability,
        // and moves the end date's bounds (BookAppointmentRowListener: every kind but 8).
        val dateRow = CalendarRow(RowId.DATE.id) { it.setOnValueChangeListener(BookAppointmentRowListener(this, 9)) }
        dateTimeSectionBuilder.section.addRow(dateRow)
        // A new start time changes which recurring dates offer that exact time, so the excluded
        // dates are computed again.
        val availabilityRow =
            SinglePillPickerRow<Int>(RowId.AVAILABILITY.id) { it.setOnValueChangeListener { updateRecurringDates() } }
        dateTimeSectionBuilder.section.addRow(availabilityRow)
        val recurringIntervalRow =
            OptionsPickerRow<Duration>(RowId.RECURRING_INTERVAL.id, BookAppointmentRowListener(this, 4))
        dateTimeSectionBuilder.section.addRow(recurringIntervalRow)
        val recurringEndDateRow =
            DateRow(RowId.RECURRING_END_DATE.id, BookAppointmentRowListener(this, 5))
        dateTimeSectionBuilder.section.addRow(recurringEndDateRow)
        // Hidden until an interval and an end date are picked.
        val recurringDatesRow = MultiplePillPickerRow<LocalDate>(RowId.RECURRING_DATES.id) {
            it.setHidden(true)
            it.setOnValueChangeListener { updateSummary() }
        }
        dateTimeSectionBuilder.section.addRow(recurringDatesRow)
        addSection(dateTimeSectionBuilder.section)
        // The fields are bound to the rows as registered in the form, and the date-time header is
        // set only after this section is added.
        this.dateRow = findRow(RowId.DATE.id) as CalendarRow
        dateTimeSectionBuilder.section.header = SectionHeader { selectedDate }
        this.availabilityRow = findRow(RowId.AVAILABILITY.id) as SinglePillPickerRow<Int>
        this.recurringIntervalRow = findRow(RowId.RECURRING_INTERVAL.id) as OptionsPickerRow<*>
        this.recurringEndDateRow = findRow(RowId.RECURRING_END_DATE.id) as DateRow
        this.recurringDatesRow = findRow(RowId.RECURRING_DATES.id) as MultiplePillPickerRow<LocalDate>

        val additionalInformationSectionBuilder =
            Section.Builder(SectionId.ADDITIONAL_INFORMATION.id)
        // Header content follows the barber's location. clearForm requires the address rows only
        // when that location's type is MOBILE.
        additionalInformationSectionBuilder.section.header = SectionHeader { barber.location }
        val phoneNumberRow = PhoneNumberRow(RowId.PHONE_NUMBER.id, BookAppointmentRowListener(this, 10))
        additionalInformationSectionBuilder.section.addRow(phoneNumberRow)
        val titleRow = TitleRow(RowId.LINE_1.id, BookAppointmentRowListener(this, 11))
        additionalInformationSectionBuilder.section.addRow(titleRow)
        val titleRow2 = TitleRow(RowId.CITY.id, BookAppointmentRowListener(this, 12))
        additionalInformationSectionBuilder.section.addRow(titleRow2)
        val regionRow = OptionsPickerRow<String>(RowId.REGION.id, BookAppointmentRowListener(this, 13))
        additionalInformationSectionBuilder.section.addRow(regionRow)
        val titleRow3 = TitleRow(RowId.POSTAL_CODE.id, BookAppointmentRowListener(this, 14))
        additionalInformationSectionBuilder.section.addRow(titleRow3)
        addSection(additionalInformationSectionBuilder.section)
        this.phoneNumberRow = findRow(RowId.PHONE_NUMBER.id) as PhoneNumberRow
        // Hide the section header when none of its rows is visible
        findSection(SectionId.ADDITIONAL_INFORMATION.id).header.setHidden(
            findSection(SectionId.ADDITIONAL_INFORMATION.id).rows.stream()
                .filter { row -> !row.isHidden }.count() == 0L
        )

        val paymentMethodSectionBuilder =
            SingleSelectionSection.Builder(SectionId.PAYMENT_METHOD_OPTION.id)
        val header2 = SectionHeader { paymentOptions }
        paymentMethodSectionBuilder.section.header = header2
        // Hidden unless Google Pay is already ready when the form is built. onGooglePayReady
        // unhides it later.
        paymentMethodSectionBuilder.addRow(
            CheckBoxRow(RowId.GOOGLE_PAY_PAYMENT_OPTION.id) {
                it.setTitle(getString(R.string.wallet_google_pay))
                it.setHidden(!googlePayManager.isReady)
                (it as CheckBoxRow).setIcon(Icon.of(R.drawable.icon_color_wallet_google_pay))
            }
        )
        paymentMethodSectionBuilder.addRow(
            CheckBoxRow(RowId.CASH_APP_PAYMENT_OPTION.id) {
                it.setTitle(getString(R.string.wallet_cash_app_pay))
                // Cash App Pay is offered only when the barber's payment options allow mobile pay.
                it.setHidden(!paymentOptions.mobilePay)
                (it as CheckBoxRow).setIcon(Icon.of(R.drawable.icon_color_wallet_cash_app_pay))
            }
        )
        // Visible only if paymentMethodId is already known at build time.
        // clearPaymentMethodSelection unhides it later.
        paymentMethodSectionBuilder.addRow(
            // Its icon and the card's description come with the saved card (FormCallbackRunnable kind 4).
            CheckBoxRow(RowId.SAVED_PAYMENT_METHOD_OPTION.id) { it.setHidden(paymentMethodId == null) }
        )
        paymentMethodSectionBuilder.addRow(
            CheckBoxRow(RowId.IN_SHOP_PAYMENT_METHOD_OPTION.id) {
                it.setTitle(getString(R.string.form_book_appointment_in_shop_payment_option_title))
                // The starting visibility follows inShop alone. updateBookingPolicies and the
                // Google Pay callbacks recompute it once the policies are known.
                it.setHidden(!paymentOptions.inShop)
                (it as CheckBoxRow).setIcon(Icon.of(R.drawable.icon_color_payment_method_cash))
            }
        )
        val paymentMethodSection = paymentMethodSectionBuilder.section
        // A new selection toggles the tip and fine-print rows and reprices the summary, because
        // the fee and tip apply only to mobile-pay methods.
        paymentMethodSection.selectionListener = SingleSelectionSection.OnSelectedValueChangeListener {
            updatePaymentMethodRows()
            updateSummary()
        }
        addSection(paymentMethodSection)
        this.cashAppPayRow = findRow(RowId.CASH_APP_PAYMENT_OPTION.id) as CheckBoxRow
        this.googlePayRow = findRow(RowId.GOOGLE_PAY_PAYMENT_OPTION.id) as CheckBoxRow
        this.savedPaymentMethodRow = findRow(RowId.SAVED_PAYMENT_METHOD_OPTION.id) as CheckBoxRow
        this.inShopRow = findRow(RowId.IN_SHOP_PAYMENT_METHOD_OPTION.id) as CheckBoxRow

        val paymentSectionBuilder = Section.Builder(SectionId.PAYMENT.id)
        // A tip change changes the total only for mobile pay, but updateSummary handles both
        // cases.
        val tipRow = TipRow(RowId.TIP.id) { it.setOnValueChangeListener { updateSummary() } }
        paymentSectionBuilder.section.addRow(tipRow)
        addSection(paymentSectionBuilder.section)
        this.tipRow = findRow(RowId.TIP.id) as TipRow

        val voucherSectionBuilder = SingleSelectionSection.Builder(SectionId.VOUCHERS.id)
        val header3 = SectionHeader { voucher }
        voucherSectionBuilder.section.header = header3
        // Twenty empty VOUCHER rows are created up front and the section starts hidden. The
        // fetched vouchers are handed to FormCallbackRunnable on the UI thread.
        for (i in 0..19) {
            voucherSectionBuilder.addRow(CheckBoxRow(RowId.VOUCHER.id, null))
        }
        val voucherSection = voucherSectionBuilder.section
        voucherSection.selectionListener = BookAppointmentRowListener(this, 7)
        this.voucherSection = voucherSection
        voucherSection.setHidden(true, true)
        addSection(this.voucherSection)
        // Only REDEEMABLE vouchers for this barber are requested. If the request fails, nothing
        // more is done, so the voucher section stays hidden.
        voucherService.fetchVouchers(Voucher.Status.REDEEMABLE, null, barber.id, object : ApiCallback<List<Voucher>> {
            override fun onError(error: ApiError?) {
                runOnUi { }
            }

            override fun onSuccess(vouchers: List<Voucher>) {
                runOnUi(FormCallbackRunnable(5, this@BookAppointmentFormDialogFragment, vouchers))
            }
        })

        // The fine-print rows read paymentOptions and the two policy fields through their lambdas.
        // updateBookingPolicies fills in their text.
        val fineSectionBuilder = Section.Builder(SectionId.FINE_PRINT.id)
        val header4 = SectionHeader { paymentOptions }
        fineSectionBuilder.section.header = header4
        val preauth = LabelRow(RowId.PREAUTHORIZATION.id) { paymentOptions }
        fineSectionBuilder.section.addRow(preauth)
        val cancellationPolicy = LabelRow(RowId.CANCELLATION_POLICY.id) { this.cancellationPolicy }
        fineSectionBuilder.section.addRow(cancellationPolicy)
        val noShowPolicy = LabelRow(RowId.NO_SHOW_POLICY.id) { this.noShowPolicy }
        fineSectionBuilder.section.addRow(noShowPolicy)
        addSection(fineSectionBuilder.section)
        this.preauthorizationRow = findRow(RowId.PREAUTHORIZATION.id) as LabelRow
        this.cancellationPolicyRow = findRow(RowId.CANCELLATION_POLICY.id) as LabelRow
        this.noShowPolicyRow = findRow(RowId.NO_SHOW_POLICY.id) as LabelRow

        // Sets the first tip base and total from any service that newInstance preselected.
        updateTipRow()
        updateSummary()
        // Policies are applied whether the request fails or succeeds. On failure
        // barberClientRelation stays null, so updateBookingPolicies falls back to the barber's own
        // policies.
        barberClientRelationService.getBarberClientRelation(client, barber, object : ApiCallback<BarberClientRelation> {
            override fun onError(error: ApiError?) {
                runOnUi { updateBookingPolicies(this@BookAppointmentFormDialogFragment) }
            }

            override fun onSuccess(response: BarberClientRelation?) {
                runOnUi {
                    barberClientRelation = response
                    updateBookingPolicies(this@BookAppointmentFormDialogFragment)
                }
            }
        })
    }

    /**
     * Tracks the start of a booking each time the dialog starts. isInitialized guards the lateinit
     * read, which would throw if barber had not been set.
     */
    override fun onStart() {
        super.onStart()
        val event: AnalyticEvent = InitiateBookingEvent(AnalyticsEventType.INITIATE_BOOKING)
        if (this::barber.isInitialized) {
            event.putString("barber_id", barber.id)
        }
        analytics?.track(event)
    }

    /**
     * Submits the booking. Inputs are checked in a fixed order and the first failure shows its
     * error and stops. Mobile pay first gets the client fee through checkMobilePay, then a payment
     * method id from the saved card, Cash App Pay or Google Pay. In shop books at once with no
     * transaction and no payment method.
     */
    override fun clearForm() {

        // Validate errors
        val date = selectedDate
        // The picked start time in minutes after midnight, or null when no time is chosen.
        val availableTimeInterval = availabilityRow.value as Int?
        if (services.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_service)))
            return
        }
        if (date == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_date)))
            return
        }
        if (availableTimeInterval == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_time)))
            return
        }
        // The booked interval runs from the start minute to start plus the total service minutes.
        // Example: start 600 (10:00) with services of 30 and 15 minutes gives 600 to 645.
        val timeInterval = TimeInterval(
            availableTimeInterval,
            servicesDuration + availableTimeInterval
        )

        // Validate dates
        val selectedDates = ArrayList<LocalDate>()
        // With no interval, or a zero one, only selectedDate is booked. Otherwise the checked
        // recurring dates are sorted ascending, and selectedDates[0] becomes the appointment's
        // date. The selected date is included only if it is checked.
        val recurringInterval = recurringIntervalRow.value as Duration?
        val recurringEndDate = recurringEndDateRow.value as LocalDate?
        if (recurringInterval == null || recurringInterval.isZero()) {
            selectedDates.add(date)
        } else {
            if (recurringEndDate == null) {
                showError(AppError.fromMessage(getString(R.string.error_required_recurring_end_date)))
                return
            } else {
                selectedDates.addAll(
                    recurringDatesRow.getSelectedValues().stream().sorted()
                        .collect(Collectors.toList()) as Collection<LocalDate>
                )
            }
        }
        // Empty only when recurrence is on but no date is checked.
        if (selectedDates.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_dates)))
            return
        }

        // Validate payment options
        val paymentOption = this.paymentOption
        if (paymentOption == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_payment_option)))
            return
        }

        // Validate contact phone
        val clientPhoneNumberHidden = phoneNumberRow.isHidden
        // A hidden phone row is neither required nor sent; the number is passed as null.
        val clientPhoneNumber =
            if (clientPhoneNumberHidden) null else phoneNumberRow.value as PhoneNumber?
        if (!clientPhoneNumberHidden && (clientPhoneNumber == null || clientPhoneNumber.digits
                .isEmpty())
        ) {
            showError(AppError.fromMessage(getString(R.string.error_required_phone_number)))
            return
        }

        // Validate location
        val clientAddress = if (barber.location?.type == Address.Type.MOBILE) {
            val formValues = getRowsById()
            val clientAddressLineOne = (formValues.get(RowId.LINE_1.id) as String?)?.trim()
            val clientAddressCity = (formValues.get(RowId.CITY.id) as String?)?.trim()
            val clientAddressRegion =
                (formValues.get(RowId.REGION.id) as String?)?.trim()
            val clientAddressPostal =
                (formValues.get(RowId.POSTAL_CODE.id) as String?)?.trim()
            if (clientAddressLineOne.isNullOrEmpty()) {
                showError(AppError.fromMessage(getString(R.string.error_required_line_1)))
                return
            }
            if (clientAddressCity.isNullOrEmpty()) {
                showError(AppError.fromMessage(getString(R.string.error_required_city)))
                return
            }
            if (clientAddressRegion.isNullOrEmpty()) {
                showError(AppError.fromMessage(getString(R.string.error_required_region)))
                return
            }
            if (clientAddressPostal.isNullOrEmpty()) {
                showError(AppError.fromMessage(getString(R.string.error_required_postal_code)))
                return

            }
            Address(
                Address.Type.MOBILE, null, clientAddressLineOne, null,
                clientAddressCity, clientAddressRegion, clientAddressPostal,
                barber.location!!.country
            )
        } else {
            null
        }

        // MOBILE_PAY covers Google Pay, Cash App Pay and the saved card. All three need the fee
        // before the transaction can be built.
        if (paymentOption === PaymentOptions.Option.MOBILE_PAY) {
            val callback = object : AppCallback<Double> {
                override fun onError(error: AppError?) {
                    showError(error)
                }

                // Uses the same formula as formatSummaryPrice, with the discount capped at the
                // price and the total floored at 0. Example: price 40, discount 50, tip 5, fee 1
                // gives a discount of 40 and a total of 6.
                override fun onSuccess(fee: Double) {
                    val servicesAmount = servicesPrice
                    val discount = min(servicesAmount, discountAmount)
                    val tip = tipAmount
                    val clientTotal = max(
                        servicesAmount - discount + tip + fee,
                        0.0
                    )
                    val transaction = Transaction().apply {
                        this.client = this@BookAppointmentFormDialogFragment.client
                        amount = servicesAmount
                        this.discount = discount
                        this.tip = tip
                        clientFee = fee
                        total = clientTotal
                        statusUpdates = Transaction.StatusUpdates()
                    }
                    // The booking carries the first date, and the full list of dates goes to
                    // createAppointment separately.
                    val appointment = Appointment(
                        barber,
                        client,
                        selectedDates[0],
                        timeInterval,
                        services,
                        PaymentOptions.Option.MOBILE_PAY,
                        transaction,
                        clientPhoneNumber,
                        clientAddress,
                        voucher
                    )

                    // The chosen method decides where the payment method id comes from: the stored
                    // card, Cash App Pay's callback, or Google Pay's sheet.
                    val paymentMethodOption = getSelectedPaymentMethod()
                    if (paymentMethodOption == PaymentMethodOption.SAVED_PAYMENT_METHOD) {
                        createAppointment(appointment, selectedDates, paymentMethodId)
                    } else if (paymentMethodOption == PaymentMethodOption.CASH_APP_PAY) {
                        // The id arrives asynchronously. Booking happens only in
                        // onPaymentMethodId; cancel hides the progress and error shows a message.
                        cashAppPayManager.collectCashAppPaymentMethod(barber, object : CashAppPayManager.Listener {
                            override fun onCancel() {
                                runOnUi { setProgressVisible(false) }
                            }

                            override fun onPaymentMethodId(id: String) {
                                createAppointment(appointment, selectedDates, id)
                            }

                            override fun onError() {
                                showError(AppError.fromMessage(getString(R.string.error_cash_app_failed)))
                            }

                            // Progress stays visible while Cash App authorization is pending, and
                            // the alert asks for it. onCancel hides it again.
                            override fun onAuthorizationRequired(callback: CashAppPayManager.CashAppAuthorizationCallback) {
                                runOnUi { setProgressVisible(true) }
                                runOnUi(FormCallbackRunnable(7, this@BookAppointmentFormDialogFragment, callback))
                            }
                        })
                    } else if (paymentMethodOption == PaymentMethodOption.GOOGLE_PAY) {
                        // The Google Pay sheet is given the transaction total computed above.
                        val currency = Currency.USD
                        val total = appointment.transaction.total
                        val listener = object : GooglePayManager.CollectGooglePayPaymentMethodListener {
                            override fun onPaymentMethodCollected(paymentMethodId: String) {
                                createAppointment(appointment, selectedDates, paymentMethodId)
                            }

                            override fun onCanceled() {
                                setProgressVisible(false)
                            }

                            override fun onError() {
                                showError(AppError.fromMessage(getString(R.string.error_required_payment_option)))
                            }
                        }
                        // The listener is set before the sheet is presented so its results reach
                        // this booking. A total of 46.5 becomes 4650. If launcher is null, present
                        // is not called and nothing is shown.
                        googlePayManager.listener = listener
                        // Amount is passed in cents
                        googlePayManager.launcher?.present(currency.code, (total * 100).roundToInt())
                    } else {
                        // Mobile pay was chosen but no method checkbox matched, so this callback's
                        // own onError shows the error.
                        onError(AppError.fromMessage(getString(R.string.error_required_payment_option)))
                    }
                }
            }
            // The return keeps the in-shop booking below from also running.
            checkMobilePay(callback)
            return
        }
        // In-shop bookings send no transaction and no payment method id.
        val appointment = Appointment(
            barber,
            client,
            selectedDates[0],
            timeInterval,
            services,
            PaymentOptions.Option.IN_SHOP,
            null,
            clientPhoneNumber,
            clientAddress,
            voucher
        )
        createAppointment(appointment, selectedDates, null)
    }

    /**
     * Recomputes the tip from a new base: the total services price, or 0 when no service is
     * selected.
     */
    fun updateTipRow() {
        if (!services.isEmpty()) {
            tipRow.baseAmount = servicesPrice
            tipRow.updateTipValue()
            tipRow.refreshView()
        } else {
            tipRow.baseAmount = 0.0
            tipRow.updateTipValue()
            tipRow.refreshView()
        }
    }

    /**
     * With no services the total shows 0. In shop, or no method chosen, shows price minus discount
     * with no tip or fee, plus a subtitle. Mobile pay adds the tip and the fixed fee, which may
     * arrive asynchronously, so that update is posted through runOnUi.
     */
    fun updateSummary() {
        if (services.isEmpty()) {
            summaryView.updateSummary(PriceFormat.formatCurrency(0.0), null, false)
            return
        }
        val paymentOption = this.paymentOption
        if (paymentOption == null || paymentOption == PaymentOptions.Option.IN_SHOP) {
            val subtotal = formatSummaryPrice(
                servicesPrice,
                discountAmount,
                0.0,
                0.0
            )
            // The promotions subtitle is pluralised by count. Example: two promoted services pick
            // the plural form with 2 as its argument.
            val subtitle = if (promotionCount > 0) resources.getQuantityString(
                R.plurals.form_book_appointment_summary_subtitle_in_shop_promotions,
                promotionCount,
                promotionCount
            ) else getString(R.string.form_book_appointment_summary_subtitle_in_shop)
            summaryView.updateSummary(subtotal, subtitle, false)
        } else {
            checkMobilePay(object : AppCallback<Double> {
                override fun onError(error: AppError?) {
                    showError(error)
                }

                override fun onSuccess(fee: Double) {
                    runOnUi {
                        summaryView.updateSummary(
                            formatSummaryPrice(servicesPrice, discountAmount, tipAmount, fee),
                            null,
                            false
                        )
                    }
                }
            })
        }
    }

    /**
     * The row shows LOADING until a reply arrives. The requested date is captured, and a reply for
     * a date that is no longer selected is dropped, so a slow response cannot overwrite a newer
     * one.
     */
    fun loadAvailability() {
        val date: LocalDate = selectedDate
        availabilityRow.setState(Loadable.State.LOADING)
        barberService.getAvailability(barber, date, ArrayList(services.map { it.id }), null,
            object : ApiCallback<Availability> {
                override fun onError(error: ApiError?) {
                    if (date == selectedDate) {
                        runOnUi {
                            availability = null
                            updateAvailabilityRow()
                        }
                    }
                }

                override fun onSuccess(response: Availability) {
                    if (date == selectedDate) {
                        runOnUi {
                            availability = response
                            updateAvailabilityRow()
                        }
                    }
                }
            })
    }

    fun loadRecurringAvailability() {
        val interval = recurringIntervalRow.value as Duration?
        if (interval != null && !interval.isZero() && recurringEndDateRow.value != null) {
            // Requests one date per week from selectedDate to the end of the barber's booking
            // window, not to the recurring end date. updateRecurringDates looks its dates up here,
            // so a date outside that weekly list finds no entry and is excluded.
            val date = selectedDate
            recurringDatesRow.setState(Loadable.State.LOADING)
            barberService.getAvailabilities(
                barber,
                DateUtils.datesBetween(
                    date,
                    date.plusDays(barber.bookingPreferences.bookingWindow.inUnit(Duration.Unit.DAY).toLong()),
                    Duration(1, Duration.Unit.WEEK)
                ), ArrayList(services.map { it.id }), null, object : ApiCallback<Map<LocalDate, Availability>> {
                    override fun onError(error: ApiError?) {
                        if (date == selectedDate) {
                            runOnUi {
                                availabilityByDate = null
                                updateRecurringDates()
                            }
                        }
                    }

                    override fun onSuccess(availabilityByDate: Map<LocalDate, Availability>) {
                        if (date == selectedDate) {
                            runOnUi {
                                this@BookAppointmentFormDialogFragment.availabilityByDate = availabilityByDate
                                updateRecurringDates()
                            }
                        }
                    }
                })
            return
        }
        // Without an interval and an end date, any earlier map is dropped and the picker is
        // emptied.
        availabilityByDate = null
        updateRecurringDates()
    }

    /**
     * The total is price minus discount plus tip plus withheld, floored at 0. With a discount, the
     * total is followed by the undiscounted sum, struck through in the tertiary text colour.
     * Example: 40, 10, 5, 1 shows 36.00 next to a struck 46.00.
     */
    fun formatSummaryPrice(
        servicesPrice: Double,
        servicesDiscount: Double,
        tipAmount: Double,
        clientAmountWithheld: Double
    ): CharSequence {
        val clientTotal = max(
            servicesPrice - servicesDiscount + tipAmount + clientAmountWithheld,
            0.0
        )
        return if (servicesDiscount > 0) {
            val discountedSubtotal = PriceFormat.formatCurrency(clientTotal)
            val undiscountedSubtotal =
                SpannableStringBuilder(PriceFormat.formatCurrency(servicesPrice + tipAmount + clientAmountWithheld))
            undiscountedSubtotal.applySpan(StrikethroughSpan())
            undiscountedSubtotal.applySpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_tertiary
                    )
                )
            )
            TextUtils.concat(discountedSubtotal, " ", undiscountedSubtotal.spannable)
        } else {
            PriceFormat.formatCurrency(clientTotal)
        }
    }

    val selectedDate: LocalDate
        get() {
            // Falls back to today when no date is picked, so loads and date ranges start from
            // today.
            return dateRow.value as LocalDate? ?: LocalDate.now()
        }

    fun getSelectedPaymentMethod(): PaymentMethodOption? {
        // Google Pay counts only when mobile pay is allowed and the manager is ready. Otherwise a
        // checked Google Pay row falls through to the later checks.
        if (googlePayRow.value == true && paymentOptions.mobilePay && googlePayManager.isReady) {
            return PaymentMethodOption.GOOGLE_PAY
        }
        if (cashAppPayRow.value == true) {
            return PaymentMethodOption.CASH_APP_PAY
        }
        if (savedPaymentMethodRow.value == true) {
            return PaymentMethodOption.SAVED_PAYMENT_METHOD
        }
        if (inShopRow.value == true) {
            return PaymentMethodOption.IN_SHOP
        }
        return null
    }

    /**
     * Stores the new card as the saved method, puts it on the saved row and updates that row
     * through FormCallbackRunnable.
     */
    override fun onCardEntered(id: String, card: Card, callback: AppCallback<Void>) {
        runOnUi {
            paymentMethodId = id
            savedPaymentMethodRow.detail = card
            FormCallbackRunnable(4, this@BookAppointmentFormDialogFragment, PaymentMethod(card)).run()
        }
        // The card entry callback is told it succeeded without waiting for the UI block above.
        callback.onSuccess(null)
    }

    val paymentOption: PaymentOptions.Option?
        get() {
            // Null when no payment checkbox is checked. clearForm treats that as an error, while
            // updateSummary shows the in-shop total.
            val paymentMethodOption = getSelectedPaymentMethod() ?: return null
            return when (paymentMethodOption) {
                PaymentMethodOption.CASH_APP_PAY, PaymentMethodOption.SAVED_PAYMENT_METHOD, PaymentMethodOption.GOOGLE_PAY -> PaymentOptions.Option.MOBILE_PAY
                PaymentMethodOption.IN_SHOP -> PaymentOptions.Option.IN_SHOP
            }
        }

    /** Total duration of the selected services in minutes. */
    val servicesDuration: Int
        get() {
            // An empty set reduces to Duration.zero, giving 0 minutes.
            return services.stream()
                .map { service -> service.duration }
                .reduce { a, b -> Duration.add(a, b) }
                .orElse(Duration.zero())
                .inUnit(Duration.Unit.MINUTE)
        }

    /**
     * Sum of the selected service prices, 0.0 when none is selected.
     */
    val servicesPrice: Double
        get() {
            return services.stream()
                .map { service -> service.price }
                .reduce { a, b -> a + b }
                .orElse(0.0)
        }

    val discountAmount: Double
        get() {
            // Each promotion applies to its own service's price, while the voucher discount
            // applies to the whole servicesPrice. The result is not capped here, so callers cap it
            // with min(servicesPrice, discountAmount). Example: 10 off a 30 service plus 20% of a
            // 50 total gives 20.
            val promotionDiscount = services.stream()
                .filter { service -> service.promotion != null }
                .map { service -> service.promotion.discount.applyTo(service.price) }
                .reduce { a, b -> a + b }
                .orElse(0.0)
            var voucherDiscount = 0.0
            val voucher = this.voucher
            if (voucher != null && voucher.reward.type.ordinal == 0) {
                val discount = (voucher.reward as Reward.DiscountReward).discount
                voucherDiscount = discount.applyTo(servicesPrice)
            }
            return promotionDiscount + voucherDiscount
        }

    /**
     * Counts the selected services that have a promotion.
     */
    val promotionCount: Int
        get() {
            return services.stream()
                .filter { service -> service.promotion != null }
                .map { 1 }
                .reduce { a, b -> a + b }
                .orElse(0)
        }

    val tipAmount: Double
        get() {
            // A tip row with no value counts as 0.
            val tip = tipRow.value
            return if (tip == null) 0.0 else (tip as Double)
        }

    fun checkMobilePay(callback: AppCallback<Double>) {
        // The fee is requested only when something is left to charge. Example: price 30 fully
        // discounted with no tip gives 0, so onSuccess(0.0) is called without asking feeProvider.
        val servicesPrice = servicesPrice - min(servicesPrice, discountAmount)
        if (tipAmount + servicesPrice > 0) {
            feeProvider.getCustomerFixedFee(callback)
            return
        }
        callback.onSuccess(0.0)
    }

    /**
     * Books every selected date in one call. On success it toasts a message, dismisses the dialog
     * and logs a booking event built from the returned appointment.
     */
    fun createAppointment(
        appointment: Appointment,
        selectedDates: List<LocalDate>,
        paymentMethodId: String?
    ) {
        appointmentService.bookAppointment(
            client,
            appointment,
            selectedDates,
            paymentMethodId,
            object : ApiCallback<Appointment> {
                override fun onError(error: ApiError) {
                    showError(AppError.fromApiError(error))
                }

                override fun onSuccess(response: Appointment) {
                    // Several dates get a message with the count. A single booking gets a
                    // requested or confirmed message, and any other status gets no toast.
                    val message = if (selectedDates.size > 1) {
                        getString(R.string.form_book_appointment_success_recurring, selectedDates.size)
                    } else {
                        val appointmentStatus = response.status
                        if (appointmentStatus === Appointment.Status.REQUESTED) {
                            getString(R.string.form_book_appointment_success_requested)
                        } else if (appointmentStatus === Appointment.Status.CONFIRMED) {
                            getString(R.string.form_book_appointment_success_confirmed)
                        } else {
                            null
                        }
                    }
                    // The toast and dismiss run on the UI thread, while the event below is built
                    // and tracked on the callback's own thread.
                    runOnUi {
                        setProgressVisible(false)
                        if (message != null) {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                        }
                        dismiss()
                    }

                    // Log event
                    val event: AnalyticEvent = BookAppointmentEvent(AnalyticsEventType.BOOK_APPOINTMENT)
                    // Each field is added only when the response carries it, so missing parts of
                    // the reply leave gaps in the event rather than failing.
                    val appointmentBarber = response.barber
                    if (appointmentBarber != null) {
                        event.putString("barber_id", appointmentBarber.id)
                        val address = appointmentBarber.location
                        if (address != null) {
                            event.putNumber(address.longitude, "longitude")
                            event.putNumber(address.latitude, "latitude")
                        }
                    }
                    val appointmentClient = response.client
                    if (appointmentClient != null) {
                        event.putString("client_id", appointmentClient.id)
                    }
                    event.putString("status", response.status.value)
                    event.putBoolean("mobile_pay", response.paymentOption == PaymentOptions.Option.MOBILE_PAY)
                    // Days are counted between calendar dates and hours between date-times, both
                    // from now to the start.
                    event.putNumber(ChronoUnit.DAYS.between(LocalDate.now(), response.date), "days_until_start")
                    event.putNumber(
                        ChronoUnit.HOURS.between(LocalDateTime.now(), response.startDateTime),
                        "hours_until_start"
                    )
                    val serviceSummary = response.serviceSummary
                    if (serviceSummary != null) {
                        event.putNumber(serviceSummary.duration.inUnit(Duration.Unit.MINUTE), "duration")
                    }
                    val appointmentServices = response.services
                    if (appointmentServices != null) {
                        event.putNumber(appointmentServices.size, "service_count")
                    }
                    // Mobile-pay bookings carry a transaction. Otherwise the amounts come from the
                    // service summary, without tip or withheld values.
                    val transaction = response.transaction
                    if (transaction != null) {
                        event.putNumber(transaction.amount, "amount")
                        event.putNumber(transaction.discount, "discount")
                        event.putNumber(transaction.tip, "tip")
                        event.putNumber(transaction.amountWithheld, "amount_withheld")
                        event.putNumber(transaction.total, "total")
                    } else if (serviceSummary != null) {
                        event.putNumber(serviceSummary.amount, "amount")
                        event.putNumber(serviceSummary.discount, "discount")
                        event.putNumber(serviceSummary.total, "total")
                    }
                    val appointmentCancellationPolicy = response.cancellationPolicy
                    if (appointmentCancellationPolicy != null) {
                        event.putNumber(appointmentCancellationPolicy.fee, "cancellation_fee")
                        event.putNumber(
                            appointmentCancellationPolicy.cutOff.inUnit(Duration.Unit.MINUTE),
                            "cancellation_cut_off"
                        )
                    }
                    val appointmentNoShowPolicy = response.noShowPolicy
                    if (appointmentNoShowPolicy != null) {
                        event.putNumber(appointmentNoShowPolicy.fee, "no_show_fee")
                    }
                    // The zone name is logged in US English so events read the same whatever the
                    // device locale.
                    val timeZone = response.timeZone
                    if (timeZone != null) {
                        event.putString("time_zone", timeZone.getDisplayName(TextStyle.FULL, Locale.US))
                        event.putBoolean(
                            "booked_from_same_time_zone",
                            DateUtils.haveSameZoneName(timeZone, ZoneId.systemDefault())
                        )
                    }
                    analytics?.track(event)
                }
            })
    }

    /**
     * Google Pay swaps the book button for the Google Pay image and returns early, skipping the
     * title reset. The other methods show or hide the tip and fine print, then restore the text
     * title.
     */
    fun updatePaymentMethodRows() {
        val paymentMethodOption = getSelectedPaymentMethod()
        val finePrintSection = findSection(SectionId.FINE_PRINT.id)
        if (paymentMethodOption === PaymentMethodOption.GOOGLE_PAY) {
            summaryView.setSaveButtonImage(R.drawable.button_book_with_google_pay)
            tipRow.setHidden(false)
            finePrintSection.header.setHidden(false)
            preauthorizationRow.setHidden(false)
            return
        }
        if (paymentMethodOption === PaymentMethodOption.CASH_APP_PAY) {
            tipRow.setHidden(false)
            finePrintSection.header.setHidden(false)
            preauthorizationRow.setHidden(false)
        } else if (paymentMethodOption === PaymentMethodOption.SAVED_PAYMENT_METHOD) {
            tipRow.setHidden(false)
            finePrintSection.header.setHidden(false)
            preauthorizationRow.setHidden(false)
        } else if (paymentMethodOption === PaymentMethodOption.IN_SHOP) {
            tipRow.setHidden(true)
            finePrintSection.header.setHidden(true)
            preauthorizationRow.setHidden(true)
        }
        summaryView.setSaveButtonTitle(getString(R.string.form_book_appointment_summary_action_book))
    }

    fun clearPaymentMethodSelection() {
        // Blanks the payment method header, refreshes its view if one exists, and reveals the
        // saved-card row.
        val header = findSection(SectionId.PAYMENT_METHOD_OPTION.id).header
        header.title = ""
        header.setSubtitle(null)
        val headerView = findSection(SectionId.PAYMENT_METHOD_OPTION.id).header.view
        if (headerView != null) {
            (headerView as RowView<*>).updateView()
        }
        savedPaymentMethodRow.setHidden(false)
        savedPaymentMethodRow.refreshView()
    }

    /**
     * A null availability leaves the picker empty but LOADED, so the spinner stops.
     */
    fun updateAvailabilityRow() {
        val availability = this.availability
        if (availability == null) {
            availabilityRow.setOptions(arrayOf<Int>(), arrayOf<String>())
            availabilityRow.setState(Loadable.State.LOADED)
            return
        }
        // Start times depend on servicesDuration, so a longer service list can offer fewer slots.
        val timeIntervals = availability.getStartTimes(servicesDuration)
        val times = timeIntervals.toTypedArray()
        // Minutes become a localized short time. Example: 570 becomes 09:30, shown as 9:30 AM in
        // US English.
        val timeTitles = timeIntervals.stream()
            .map { minutes ->
                LocalTime.ofSecondOfDay(minutes * 60L)
                    .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            }
            .toArray { size -> arrayOfNulls<String>(size) }
        availabilityRow.setOptions(times, timeTitles)
        // With no service selected every time is disabled, so a time cannot be picked before a
        // service.
        if (services.isEmpty()) {
            availabilityRow.setDisabledValues(HashSet(timeIntervals))
        }
        availabilityRow.setState(Loadable.State.LOADED)
    }

    fun updateRecurringDates() {
        val interval = recurringIntervalRow.value
        if (interval != null && !(interval as Duration).isZero()) {
            val endDate = recurringEndDateRow.value
            if (endDate != null && availabilityByDate != null) {
                // Example: selected date 1 Mar, end date 29 Mar, interval 2 weeks gives 1, 15 and
                // 29 Mar.
                val dates = DateUtils.datesBetween(selectedDate, endDate as LocalDate, interval)
                val dateValues = dates.toTypedArray()
                val dateTitles = dates.stream()
                    .map { date -> date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) }
                    .toArray { size -> arrayOfNulls<String>(size) }
                recurringDatesRow.setOptions(dateValues, dateTitles)
                // A date is excluded when it has no availability entry or its start times lack the
                // chosen time. With no time chosen, every date is excluded.
                val disabledDates = dates.stream()
                    .filter { date ->
                        availabilityByDate?.get(date)?.getStartTimes(servicesDuration)
                            ?.contains(availabilityRow.value) != true
                    }
                    .collect(Collectors.toSet())
                recurringDatesRow.setExcluded(disabledDates)
                recurringDatesRow.refreshView()
                recurringDatesRow.setState(Loadable.State.LOADED)
                return
            }
        }
        // Without an interval, an end date or the availability map, the picker is emptied and
        // marked loaded.
        recurringDatesRow.setOptions(arrayOf<LocalDate>(), arrayOf<String>())
        recurringDatesRow.setState(Loadable.State.LOADED)
    }

    fun updatePaymentOptions() {
        val paymentOptions = this.paymentOptions
        val mobilePayEnabled = paymentOptions.mobilePay
        // Google Pay is preferred only when it is allowed, ready and its row is visible.
        val googlePayOptionEnabled = mobilePayEnabled && googlePayManager.isReady && !googlePayRow.isHidden
        val cashAppPayOptionEnabled = mobilePayEnabled && !cashAppPayRow.isHidden
        val savedPaymentMethodOptionEnabled =
            !savedPaymentMethodRow.isHidden && savedPaymentMethodRow.detail != null
        // In shop is forced only when neither policy exists, the barber allows it and its row is
        // visible.
        val inShopPaymentOptionRequired =
            cancellationPolicy == null && noShowPolicy == null && paymentOptions.inShop && !inShopRow.isHidden
        val paymentOptionsViews =
            listOf(googlePayRow, cashAppPayRow, savedPaymentMethodRow, inShopRow)
        // Every option is unchecked first, so at most one ends up checked below.
        for (i in paymentOptionsViews.indices) {
            val row =
                paymentOptionsViews[i]
            row.setValue(false)
        }
        // Checks the first available option in the order Google Pay, Cash App Pay, saved card, and
        // otherwise in shop.
        if (this.paymentOptions.mobilePay) {
            if (googlePayOptionEnabled) {
                googlePayRow.setValue(true)
            } else if (cashAppPayOptionEnabled) {
                cashAppPayRow.setValue(true)
            } else if (savedPaymentMethodOptionEnabled) {
                savedPaymentMethodRow.setValue(true)
            } else {
                inShopRow.setValue(true)
            }
        } else if (inShopPaymentOptionRequired) {
            // Without mobile pay, the header is blanked and in shop is preselected. When in shop
            // is not required, nothing is checked.
            val header = findSection(SectionId.PAYMENT_METHOD_OPTION.id).header
            header.title = ""
            header.setSubtitle(null)
            val headerView = findSection(SectionId.PAYMENT_METHOD_OPTION.id).header.view
            if (headerView != null) {
                (headerView as RowView<*>).updateView()
            }
            inShopRow.setValue(true)
        }
        // The rows are redrawn after all values are set so the checkboxes show the final selection
        // together.
        for (i in paymentOptionsViews.indices) {
            val paymentOptionsView =
                paymentOptionsViews[i]
            paymentOptionsView.refreshView()
        }
    }

    /**
     * Returns early for an unbookable barber, which has no rows. The wallet setup and saved-card
     * lookup run only when mobile pay is allowed; otherwise the payment option is preselected at
     * once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!barber.isBookable) {
            return
        }

        // Google Pay
        if (paymentOptions.mobilePay) {
            googlePayManager.initialize(
                this,
                barber.name,
                object : GooglePayManager.InitializeGooglePaySessionListener {
                    // In shop stays hidden under mobile pay when any policy exists or in-shop
                    // payment is not allowed. The options are then preselected without Google Pay.
                    override fun onGooglePayUnavailable() {
                        inShopRow.setHidden(
                            paymentOptions.mobilePay
                                    && (cancellationPolicy != null || noShowPolicy != null || !paymentOptions.inShop)
                        )
                        updatePaymentOptions()
                    }

                    // Once ready, Google Pay is shown and preselected. If a saved card is already
                    // known, the header is blanked and the saved row revealed before the button is
                    // updated.
                    override fun onGooglePayReady() {
                        googlePayRow.setHidden(false)
                        updatePaymentOptions()
                        if (savedPaymentMethodRow.detail != null) {
                            clearPaymentMethodSelection()
                        }
                        inShopRow.setHidden(
                            paymentOptions.mobilePay
                                    && (cancellationPolicy != null || noShowPolicy != null || !paymentOptions.inShop)
                        )
                        updatePaymentMethodRows()
                    }
                })
        }

        // Cash App Pay
        if (paymentOptions.mobilePay) {
            cashAppPayManager.initialize(requireContext(), this)
        }

        // Saved Payment Method
        if (paymentOptions.mobilePay) {
            // The response may be null when no card is saved, which leaves paymentMethodId and the
            // row detail null.
            paymentService.getPaymentMethod(object : ApiCallback<PaymentMethod?> {
                override fun onError(error: ApiError?) {
                    showError(AppError.fromApiError(error))
                }

                override fun onSuccess(response: PaymentMethod?) {
                    runOnUi {
                        paymentMethodId = response?.id
                        savedPaymentMethodRow.detail = response
                        FormCallbackRunnable(4, this@BookAppointmentFormDialogFragment, response).run()
                    }
                }
            })
        } else {
            updatePaymentOptions()
        }
    }

    @Suppress("unused")
    companion object {
        /**
         * Creates the form with the client, barber, payment options, any preselected service and
         * any voucher. These fields must be set here before the form is built.
         */
        @JvmStatic
        fun newInstance(
            client: Client,
            barber: Barber,
            service: Service?,
            voucher: Voucher?
        ): BookAppointmentFormDialogFragment {
            val instance = BookAppointmentFormDialogFragment()
            instance.apply {
                this.client = client
                this.barber = barber
                paymentOptions = barber.bookingPreferences?.paymentOptions ?: PaymentOptions(
                    false,
                    true
                )
                // A null service leaves the set empty, so the user must pick one.
                services = HashSet<Appointment.Service>().apply {
                    service?.let { s -> add(Appointment.Service(s)) }
                }
                this.voucher = voucher
            }
            return instance
        }

        /**
         * Applies the fine-print policies and the in-shop rule to a fragment. It is called on the
         * UI thread once the client relation lookup finishes, whether it failed or succeeded.
         */
        @JvmStatic
        fun updateBookingPolicies(fragment: BookAppointmentFormDialogFragment) {
            fragment.apply {
                // Policies apply only when mobile pay is allowed. Otherwise both rows are hidden
                // and the policy fields keep their current values.
                if (barber.bookingPreferences.paymentOptions?.mobilePay == true) {
                    // Cancellation Policy
                    cancellationPolicy =
                        (if (barberClientRelation != null) barberClientRelation!!.cancellationPolicy else null)
                            ?: barber.cancellationPolicy
                    // The cancellation text is shown only for a fee above 0. A non-zero cut-off
                    // adds its duration to the message.
                    if (cancellationPolicy != null && cancellationPolicy!!.fee > 0) {
                        if (!cancellationPolicy!!.cutOff.isZero()) {
                            cancellationPolicyRow.text = getString(
                                R.string.form_book_appointment_message_payment_cancellation_policy_with_cut_off,
                                DurationFormat.formatDuration(
                                    cancellationPolicy!!.cutOff,
                                    DurationFormat.Style.FULL
                                ),
                                PercentFormat.formatPercent(cancellationPolicy!!.fee)
                            )
                            cancellationPolicyRow.refreshView()
                        } else {
                            cancellationPolicyRow.text = getString(
                                R.string.form_book_appointment_message_payment_cancellation_policy,
                                PercentFormat.formatPercent(
                                    cancellationPolicy!!.fee
                                )
                            )
                            cancellationPolicyRow.refreshView()
                        }
                        cancellationPolicyRow.setHidden(false)
                    } else {
                        cancellationPolicyRow.setHidden(true)
                    }

                    // No-Show Policy
                    noShowPolicy =
                        (if (barberClientRelation != null) barberClientRelation!!.noShowPolicy else null)
                            ?: barber.noShowPolicy
                    // The no-show row is shown only for a policy with a fee above 0.
                    if (noShowPolicy != null) {
                        if (noShowPolicy!!.fee > 0) {
                            noShowPolicyRow.text = getString(
                                R.string.form_book_appointment_message_payment_no_show_policy,
                                PercentFormat.formatPercent(noShowPolicy!!.fee)
                            )
                            noShowPolicyRow.refreshView()
                            noShowPolicyRow.setHidden(false)
                        } else {
                            noShowPolicyRow.setHidden(true)
                        }
                    } else {
                        noShowPolicyRow.setHidden(true)
                    }
                } else {
                    cancellationPolicyRow.setHidden(true)
                    noShowPolicyRow.setHidden(true)
                }
                cancellationPolicyRow.refreshView()
                noShowPolicyRow.refreshView()

                // In-Shop Option
                inShopRow.setHidden(
                    !(cancellationPolicy == null
                            && noShowPolicy == null
                            && paymentOptions.inShop)
                )
                // In shop is visible only when both policies are null and the barber allows
                // in-shop payment. The payment selection is then rebuilt for those rows.
                updatePaymentOptions()
            }
        }
    }
}
