/*
 * Presents the final checkout confirmation as a form and, when saved, completes the appointment
 * with a mobile payment. setupForm injects the services and builds two sections: a summary with
 * amount and tip, and a payment section with payment method and an inline expiration date. It
 * keeps references to the tip and expiration rows. submit checks that a payment method and an
 * expiration date are present, then gets the customer fixed fee from the appointment's transaction
 * or from the fee provider. Its callback builds a JSON payload and asks the appointment service to
 * perform the complete action. setupForm must run before submit, which uses the injected services,
 * the rows and tipRow.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.CompleteAppointmentEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.payments.FeeProvider;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.InlineExpirationDateRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PaymentMethodRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TipRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TransactionItemRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;

import icepick.State;

import java.time.LocalDate;

public class VerifyCheckoutFormDialogFragment extends FormDialogFragment {

    /**
     * Saved and restored across recreation. submit reads its transaction and the success message
     * reads its location, so it must be set before the form is submitted.
     */
    @State
    protected Appointment appointment;

    /**
     * Base charge before tip and fee; also persisted, and sent unchanged as the payload amount.
     */
    @State
    protected double amount;

    /**
     * Filled in by App.appComponent.inject in setupForm, so it stays null until the form has been
     * set up.
     */
    public AppointmentService appointmentService;

    public FeeProvider feeProvider;

    public InlineExpirationDateRow expirationDateRow;

    public PaymentService paymentService;

    /**
     * Assigned in setupForm; the fee callback in submit reads its value, which is null when no tip
     * was chosen.
     */
    public TipRow tipRow;

    @Override
    public final String getTitle() {
        return getString(R.string.form_verify_checkout_title);
    }

    @Override
    public final void setupForm() {
        // Injection comes first so the services are set before submit uses them.
        App.appComponent.inject(this);
        // Only a save button is shown, relabelled as the complete action.
        showsCancelButton = false;
        showsSaveButton = true;
        formView.setSaveButtonTitle(getString(R.string.form_verify_checkout_summary_action_complete));
        Section.Builder summaryBuilder = new Section.Builder();
        SectionHeader summaryHeader = new SectionHeader(new FormRowCallbacks(this, 0));
        Section summarySection = summaryBuilder.section;
        summarySection.header = summaryHeader;
        summarySection.addRow(new TransactionItemRow(
            RowId.AMOUNT.id(),
            new FormRowCallbacks(this, 1)));
        summarySection.addRow(new TipRow(
            RowId.TIP.id(),
            new FormRowCallbacks(this, 2)));
        addSection(summarySection);
        // Unlike the summary section, this section is built with an id, VERIFY_EXPIRATION_DATE.
        Section.Builder expirationDateBuilder = new Section.Builder(SectionId.VERIFY_EXPIRATION_DATE.id());
        SectionHeader expirationDateHeader = new SectionHeader(new FormRowCallbacks(this, 3));
        Section expirationDateSection = expirationDateBuilder.section;
        expirationDateSection.header = expirationDateHeader;
        expirationDateSection.addRow(new PaymentMethodRow(
            RowId.PAYMENT_METHOD.id(),
            new FormRowCallbacks(this, 4)));
        // Takes no callbacks; its constructor passes a null listener to BaseRow.
        expirationDateSection.addRow(new InlineExpirationDateRow(
            RowId.EXPIRATION_DATE.id()));
        addSection(expirationDateSection);
        // Looked up after addSection so the rows just created are found by their RowId ids.
        expirationDateRow = (InlineExpirationDateRow) findRow(
            RowId.EXPIRATION_DATE.id());
        tipRow = (TipRow) findRow(RowId.TIP.id());
        PaymentMethodRow paymentMethodRow = (PaymentMethodRow) findRow(RowId.PAYMENT_METHOD.id());
    }

    @Override
    public final void submit() {
        // The row's value is null until a method is chosen; in that case an error is shown and no
        // fee is requested.
        PaymentMethod paymentMethod = (PaymentMethod) findRow(RowId.PAYMENT_METHOD.id()).value;
        if (paymentMethod == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_payment_method)));
            return;
        }
        // Same check for the expiration date; localDate is captured by the fee callback below.
        LocalDate localDate = (LocalDate) findRow(RowId.EXPIRATION_DATE.id()).value;
        if (localDate == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_expiration_date)));
            return;
        }
        // Runs either directly from submit or later from the fee provider, and receives the
        // customer fixed fee to charge.
        AppCallback<Double> appCallback = new AppCallback<Double>() {
            @Override
            public final void onError(AppError appError) {
                showError(appError);
            }

            @Override
            public final void onSuccess(Double fixedFee) {
                AppointmentService appointmentService = VerifyCheckoutFormDialogFragment.this.appointmentService;
                Appointment appointment = VerifyCheckoutFormDialogFragment.this.appointment;
                double baseAmount = VerifyCheckoutFormDialogFragment.this.amount;
                Object tipValue = tipRow.value;
                double customerFixedFee = fixedFee;
                // A missing tip counts as 0.0.
                final double tip = tipValue == null ? 0.0D : ((Double) tipValue).doubleValue();
                double totalFee = fixedFee;
                double totalAmount = VerifyCheckoutFormDialogFragment.this.amount;
                Object totalTipValue = tipRow.value;
                ApiCallback<Appointment> apiCallback = new ApiCallback<Appointment>() {
                    @Override
                    public final void onError(ApiError apiError) {
                        showError(AppError.fromApiError(apiError));
                    }

                    @Override
                    public final void onSuccess(Appointment appointment) {
                        VerifyCheckoutFormDialogFragment verifyCheckoutFormDialogFragment =
                            VerifyCheckoutFormDialogFragment.this;
                        // The message names the location of the fragment's own appointment field,
                        // not of the appointment returned by the server.
                        verifyCheckoutFormDialogFragment.showSuccess(verifyCheckoutFormDialogFragment.getString(
                            R.string.form_verify_checkout_success,
                            verifyCheckoutFormDialogFragment.appointment.location.name));
                        // Records a completed mobile-pay appointment for analytics after the
                        // success message.
                        verifyCheckoutFormDialogFragment.analytics.track(new CompleteAppointmentEvent(
                            verifyCheckoutFormDialogFragment.appointment, Transaction.Type.MOBILE_PAY, true));
                    }
                };
                // Total is tip plus amount plus fee, with no discount subtracted. For example,
                // amount 50.0, tip 7.5 and fee 2.0 give 59.5.
                double total = (totalTipValue == null ? 0.0D : ((Double) totalTipValue).doubleValue())
                    + totalAmount + totalFee;
                JsonObject payload = new JsonObject();
                // mobile-pay marks the transaction type; the calls that follow pass the value
                // first and the key second.
                payload.addProperty("transaction_type", "mobile-pay");
                payload.o(baseAmount, "amount");
                // Discount is always 0.0 here.
                payload.o(0.0D, "discount");
                payload.o(tip, "tip");
                payload.o(customerFixedFee, "customer_fixed_fee");
                payload.o(total, "total");
                LocalDate expirationDate = localDate;
                if (expirationDate != null) {
                    // Month and year go into the payload as doubles, so month 3 is sent as 3.0.
                    payload.o((double) expirationDate.getMonthValue(), "expiration_month");
                    payload.o((double) expirationDate.getYear(), "expiration_year");
                }
                // The complete action is sent with the payload, and apiCallback reports the
                // outcome.
                appointmentService.performAction(appointment, "complete", payload, apiCallback);
            }
        };
        // Reuse the fee already recorded on the appointment's transaction, otherwise ask the fee provider.
        Transaction transaction = appointment.transaction;
        // A fee of zero or less counts as not recorded, so a stored 0.0 falls through to fetchFee.
        if (transaction != null && transaction.customerFixedFee > 0.0D) {
            // The callback then runs synchronously on the calling thread.
            appCallback.onSuccess(Double.valueOf(transaction.customerFixedFee));
        } else {
            feeProvider.fetchFee(appCallback);
        }
    }

    /**
     * Section ids supplied through FormId.id() when the payment section is built.
     */
    public enum SectionId implements FormId {
        VERIFY_EXPIRATION_DATE;

        SectionId() {
        }
    }

    /**
     * Row ids supplied through FormId.id() when rows are created, and used again by setupForm and
     * submit to find them with findRow.
     */
    public enum RowId implements FormId {
        AMOUNT,
        TIP,
        PAYMENT_METHOD,
        EXPIRATION_DATE;

        RowId() {
        }
    }
}
