/*
 * Presents a checkout form for an appointment: one item row per booked service unit, then a
 * payment method row and a tip row, plus a summary view whose button title is set here. clearForm
 * requires a payment method, gets a fixed fee through fetchFee, and submits the transaction to the
 * appointment service. The amounts come from the appointment, its existing transaction and the tip
 * row. The same fee lookup also sets the summary total when the form is built. The appointment
 * must be assigned, as newInstance does, before updateEmptyState runs, and that method assigns the
 * row fields that the amount getters and clearForm read.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import listeners.PaymentSectionHeaderListener
import app.core.listeners.ListenerDispatcher
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.UpsertTransactionEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Card
import com.telviren.mobile.android.telviren.api.models.PaymentMethod
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.payments.FeeProvider
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PaymentMethodRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TipRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TransactionItemRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionFooter
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.api.services.AppointmentService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import icepick.State
import javax.inject.Inject

open class UpsertTransactionFormDialogFragment : FormDialogFragment(), CardEntryFormDialogFragment.Listener {

    @State
    protected lateinit var appointment: Appointment
    @Inject
    lateinit var appointmentService: AppointmentService
    @Inject
    lateinit var paymentService: PaymentService
    @Inject
    lateinit var feeProvider: FeeProvider
    /**
     * Both fields are assigned in updateEmptyState after the sections are added. tipAmount and
     * clearForm read them, so neither works before that point.
     */
    lateinit var paymentMethodRow: PaymentMethodRow
    lateinit var tipRow: TipRow

    /**
     * Puts the card and its token on the payment row through runOnUi, then reports success at
     * once. The callback therefore does not wait for the row to change.
     */
    final override fun onCardEntered(cardToken: String, card: Card, callback: AppCallback<Void>) {
        runOnUi(fun() = paymentMethodRow.setValueById(card, cardToken))
        callback.onSuccess(null)
    }

    final override fun clearForm() {
        // The method and its token are captured now, before the fee lookup starts, so the
        // submitted token is the one present at this moment.
        val paymentMethod = paymentMethodRow.value as PaymentMethod?
        val cardToken = paymentMethodRow.cardToken

        if (paymentMethod == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_payment_method)))
            return
        }

        fetchFee(object : AppCallback<Double> {
            override fun onError(error: AppError): Unit =
                    showError(error)

            override fun onSuccess(fixedFee: Double) {
                // The last amount passed is tip plus amount minus discount plus fee, floored at
                // zero. For example, amount 50, discount 10, tip 5 and fee 0.30 give 45.30, while
                // a discount larger than amount plus tip gives 0.
                appointmentService.submitTransaction(appointment, cardToken,
                        totalAmount, paidAmount, tipAmount, fixedFee,
                        Math.max(getTotalAmount(tipAmount, fixedFee), 0.0),
                        object : ApiCallback<Transaction> {
                            override fun onError(error: ApiError): Unit =
                                    showError(AppError.fromApiError(error))

                            override fun onSuccess(transaction: Transaction) {
                                showMessage(getString(R.string.form_upsert_transaction_success))
                                val event: AnalyticEvent = UpsertTransactionEvent(AnalyticsEventType.UPSERT_TRANSACTION)
                                event.putString("transaction_id", transaction.id)
                                event.putString("confirmation", transaction.confirmation)
                                event.putNumber(transaction.total, "total")
                                // analytics is nullable, so the event is not tracked when it is
                                // null.
                                analytics?.track(event)
                            }
                        })
            }
        })
    }

    // No fee when nothing is left to charge; a fee already stored on the transaction is reused
    fun fetchFee(callback: AppCallback<Double>) {
        // This check counts the tip but no fee. Amount 40, discount 40 and tip 0 give 0, so the
        // fee is 0; a tip of 5 instead leads on to a fee lookup.
        if (getTotalAmount(tipAmount, 0.0) <= 0.0) {
            callback.onSuccess(0.0)
            return
        }

        // Only a stored fee above zero is reused. A zero or missing fee falls through to the
        // provider.
        val fixedFee = appointment.transaction?.customerFixedFee
        if (fixedFee != null && fixedFee > 0.0) {
            callback.onSuccess(fixedFee)
            return
        }

        // The provider answers through the caller's callback, so the result may arrive after this
        // method returns.
        feeProvider.getCustomerFixedFee(callback)
    }

    /**
     * The title reads as add when the appointment has no transaction yet, and as update when it
     * already has one.
     */
    final override fun getTitle(): String =
            if (appointment.transaction == null)
                getString(R.string.form_upsert_transaction_title_add)
            else
                getString(R.string.form_upsert_transaction_title_update)

    /**
     * An existing transaction's figures take precedence over the appointment's service summary.
     * paidAmount below follows the same rule but takes the discount.
     */
    val totalAmount: Double
        get() = appointment.transaction?.amount ?: appointment.serviceSummary.amount

    val paidAmount: Double
        get() = appointment.transaction?.discount ?: appointment.serviceSummary.discount

    private fun getTotalAmount(tipAmount: Double, fixedFee: Double): Double =
            tipAmount + (totalAmount - paidAmount) + fixedFee

    /**
     * This overload leaves out the tip. Only the summary set at build time uses it, so that
     * displayed figure excludes the tip.
     */
    private fun getTotalAmount(fixedFee: Double): Double =
            totalAmount - paidAmount + fixedFee

    /**
     * An empty tip row counts as a tip of 0.
     */
    val tipAmount: Double
        get() = (tipRow.value as Double?) ?: 0.0

    final override fun updateEmptyState() {
        // Injection happens here, before fetchFee uses feeProvider at the end of this method.
        App.appComponent.inject(this)

        // The toolbar save action is hidden, and the summary view is shown with its own save
        // button title.
        showSaveAction = false
        showSummary = true
        summaryView.setSaveButtonTitle(getString(R.string.form_upsert_transaction_summary_action_save))

        var sectionBuilder =
                Section.Builder(SectionId.SERVICE.id)
        sectionBuilder.section.header = SectionHeader(UpsertTransactionRowListener(this, 3))
        var rowBuilder: Row<*>
        // c counts across all services, so each item row gets its own suffix. For example,
        // quantities 2 and 1 give c values 0, 1 and 2, and a quantity of 0 adds no row.
        var c = 0
        // One row per unit of each booked service
        appointment.services.forEach { service ->
            repeat((service as Appointment.Service).quantity, {
                rowBuilder = TransactionItemRow(RowId.SERVICE.id + c, ListenerDispatcher(service, 25))
                sectionBuilder.addRow(rowBuilder)
                c++
            })
        }
        addSection(sectionBuilder.section)

        sectionBuilder =
                Section.Builder(SectionId.PAYMENT.id)
        sectionBuilder.section.header = SectionHeader(PaymentSectionHeaderListener(this))

        val paymentRow = PaymentMethodRow(RowId.PAYMENT_METHOD.id, UpsertTransactionRowListener(this, 0))
        paymentRow.isRequired = true
        // The row starts without a card token; onCardEntered sets one later.
        paymentRow.cardToken = null
        sectionBuilder.section.addRow(paymentRow)

        rowBuilder = TipRow(RowId.TIP.id, UpsertTransactionRowListener(this, 1))
        sectionBuilder.section.addRow(rowBuilder)
        val section = sectionBuilder.section
        section.footer = SectionFooter(UpsertTransactionRowListener(this, 2))
        addSection(section)

        // These lookups must come after the sections are added and before fetchFee, which reads
        // tipAmount through tipRow.
        paymentMethodRow = findRow(RowId.PAYMENT_METHOD.id) as PaymentMethodRow
        tipRow = findRow(RowId.TIP.id) as TipRow
        fetchFee(object : AppCallback<Double> {
            override fun onError(error: AppError): Unit =
                    showError(error)

            override fun onSuccess(fixedFee: Double) {
                // The summary shows amount minus discount plus fee, without the tip, and is set
                // through runOnUi.
                runOnUi(fun() =
                summaryView.updateSummary(PriceFormat.formatCurrency(getTotalAmount(fixedFee)), null, false))
            }
        })
    }

    enum class SectionId : FormId {
        SERVICE,
        PAYMENT
    }

    enum class RowId : FormId {
        PAYMENT_METHOD,
        TIP,
        SERVICE
    }

    companion object {
        /**
         * Creates the fragment with its appointment already set. Creating it through the
         * constructor alone leaves appointment unassigned.
         */
        @JvmStatic
        fun newInstance(appointment: Appointment): UpsertTransactionFormDialogFragment {
            val fragment = UpsertTransactionFormDialogFragment()
            fragment.appointment = appointment
            return fragment
        }
    }
}
