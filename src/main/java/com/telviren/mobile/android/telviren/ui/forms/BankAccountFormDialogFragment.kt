/*
 * Collects a bank account holder name, an identification number and an account number, and
 * registers them as a deposit method in two asynchronous steps. updateEmptyState injects the
 * services and builds one section with a row per RowId value. clearForm then reads those rows,
 * requires each value to be non-blank, trims them into a BankAccount and passes it to
 * PaymentManager for a token. Only when the token arrives is it sent through PaymentService, and
 * only that second success shows the confirmation and records an analytics event. Any failure
 * along the way ends in showError.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.content.Context
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.UpdateDepositMethodEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.BankAccount
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.payments.PaymentManager
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.NameRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionFooter
import javax.inject.Inject

class BankAccountFormDialogFragment : FormDialogFragment() {

    /**
     * Set by the injection in updateEmptyState; as a lateinit property, reading it before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var paymentManager: PaymentManager

    override fun getTitle(): String = getString(R.string.form_bank_account_title)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentFragment
    }

    /**
     * Checks run in row order and return on the first missing value, so at most one error is shown
     * per call and no request starts until all three pass.
     */
    override fun clearForm() {
        val rows = rowsById
        // Row values are keyed by the form key of each row id
        val accountHolderName = rows[RowId.BANK_ACCOUNT_HOLDER_NAME.id] as String?
        val identificationNumber = rows[RowId.BANK_IDENTIFICATION_NUMBER.id] as String?
        val accountNumber = rows[RowId.BANK_ACCOUNT_NUMBER.id] as String?

        if (accountHolderName == null || accountHolderName.trim { it <= ' ' }.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_bank_account_holder_name)))
            return
        }

        if (identificationNumber == null || identificationNumber.trim { it <= ' ' }.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_bank_identification_number)))
            return
        }

        if (accountNumber == null || accountNumber.trim { it <= ' ' }.isEmpty()) {
            showError(AppError.fromMessage(getString(R.string.error_required_bank_account_number)))
            return
        }

        // Trimmed again so the stored fields match what was checked: "  1234 " becomes "1234".
        val trimmedAccountHolderName = accountHolderName.trim { it <= ' ' }
        val trimmedIdentificationNumber = identificationNumber.trim { it <= ' ' }
        val trimmedAccountNumber = accountNumber.trim { it <= ' ' }

        val bankAccount = BankAccount().apply {
            this.accountHolderName = trimmedAccountHolderName
            // The identification number row is stored in the routingNumber field.
            this.routingNumber = trimmedIdentificationNumber
            this.accountNumber = trimmedAccountNumber
            this.status = BankAccount.Status.UNKNOWN
        }

        // The service call is nested inside the token callback, so the deposit method update runs
        // only after tokenization succeeds.
        paymentManager.createBankAccountToken(bankAccount, object : AppCallback<String> {

            override fun onError(error: AppError) {
                showError(error)
            }

            override fun onSuccess(bankAccountToken: String) {
                paymentService.updateBankAccountDepositMethod(bankAccountToken, object : ApiCallback<BankAccount> {

                    override fun onError(apiError: ApiError) {
                        showError(AppError.fromApiError(apiError))
                    }

                    override fun onSuccess(result: BankAccount) {
                        showMessage(getString(R.string.form_bank_account_success))
                        val event: AnalyticEvent = UpdateDepositMethodEvent(AnalyticsEventType.UPDATE_DEPOSIT_METHOD)
                        event.putString("payment_gateway", "stripe")
                        event.putString("deposit_method", "bank-account")
                        // analytics is nullable; when it is absent the event is built but not
                        // tracked.
                        analytics?.track(event)
                    }
                })
            }

        })
    }

    enum class RowId : FormId {

        BANK_ACCOUNT_HOLDER_NAME,

        BANK_IDENTIFICATION_NUMBER,

        BANK_ACCOUNT_NUMBER,
    }

    override fun updateEmptyState() {

        // Injection happens here, before the section is added, so the lateinit services are set
        // before clearForm can use them.
        App.appComponent.injectBankAccountFormDialogFragment(this)

        val builder = Section.Builder()
        builder.section.addRow(NameRow(RowId.BANK_ACCOUNT_HOLDER_NAME.id, null))
        builder.section.addRow(TitleRow(RowId.BANK_IDENTIFICATION_NUMBER.id, null))
        builder.section.addRow(TitleRow(RowId.BANK_ACCOUNT_NUMBER.id, null))
        val section = builder.section
        section.footer = SectionFooter({
        })

        this.addSection(section)
    }
}
