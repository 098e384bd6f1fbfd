/*
 * Drives the dialog that checks out an appointment. buildSections injects the services and derives
 * the transaction type from the appointment's payment option. It then builds three sections
 * (client, payment-type check boxes, and services with tip and amount rows), caches those rows in
 * fields and fills the summary. updateSectionHeader and updateSummary read the cached rows,
 * transactionType and amountMode to show or hide rows and to set the header action and summary
 * text. submitForm either opens a verification form with an amount, or completes the appointment
 * directly through AppointmentService. When the verification form closes, this dialog finishes
 * too.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.CompleteAppointmentEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.PaymentOptions;
import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowView;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.CheckBoxRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PillDoubleOptionRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PriceRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TransactionItemRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.UserRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import javax.inject.Inject;

import icepick.State;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.List;

import lambdas.ServiceItemInitializer;
import lambdas.TransactionItemArrayFactory;
import lambdas.TransactionItemFilter;
import lambdas.TransactionItemStateSetter;
import mappers.AppointmentKeyMapper;

/**
 * Implementing the form listener lets onFragmentClosed react when a child form, such as the
 * verification form, closes.
 */
public class CheckoutAppointmentFormDialogFragment extends FormDialogFragment
        implements FormDialogFragment.Listener {
    
    public static final int defaultCode = 0;
    
    @Inject public AppointmentService appointmentService;
    @Inject public PaymentService paymentService;
    @State protected Appointment appointment;
    
    /**
     * Set in buildSections from the appointment's payment option, not from the check boxes.
     * updateSectionHeader, updateSummary and the verification test in submitForm all branch on it.
     */
    public Transaction.Type transactionType;
    /**
     * Selects the custom-amount flow: when true, priceRow is shown and its value replaces the
     * service total in submitForm and updateSummary. No method in this class assigns it, so it
     * starts false.
     */
    public boolean amountMode;
    /**
     * These row fields and section are filled near the end of buildSections. updateSectionHeader
     * dereferences them without null checks, so it must not run before the form is built.
     */
    public PriceRow priceRow;
    public PillDoubleOptionRow tipRow;
    public TransactionItemRow[] transactionItemRows;
    public Section section;
    
    public static enum RowId implements FormId {
        USER, MOBILE_PAY, IN_SHOP, SERVICE, TIP, AMOUNT;
        private RowId() {}
        // Service rows use consecutive ids starting after the last constant
        public final int getRowIndex() {
            return equals(SERVICE) ?
                    values().length : ordinal();
        }
    }
    
    public static CheckoutAppointmentFormDialogFragment newInstance(Appointment appointment) {
        CheckoutAppointmentFormDialogFragment f =
                new CheckoutAppointmentFormDialogFragment();
        f.appointment = appointment;
        return f;
    }
    
    @Override
    public final void submitForm() {
        SparseArray<?> rows = this.getFormValues();
        
        // Values are read as Boolean objects. A missing entry is null, which the tests below treat
        // as unchecked instead of unboxing it.
        final Boolean mobilePay = (Boolean)rows.get(RowId.MOBILE_PAY.getRowIndex());
        final Boolean inShop = (Boolean)rows.get(RowId.IN_SHOP.getRowIndex());
        
        final Transaction.Type checkedTransactionType;
        // Mobile pay wins this test when both boxes are checked, but the both-checked test below
        // rejects that pair before the type is used.
        if (mobilePay != null && mobilePay) {
            checkedTransactionType = Transaction.Type.MOBILE_PAY;
        } else if (inShop != null && inShop) {
            checkedTransactionType = Transaction.Type.IN_SHOP;
        } else {
            showError(AppError.fromMessage(getString(R.string.error_required_checkout_transaction_type)));
            return;
        }
        
        if (mobilePay != null && mobilePay && inShop != null && inShop) {
            showError(AppError.fromMessage(getString(R.string.error_multiple_checkout_transaction_type)));
            return;
        }
        
        // The verification path is taken for a custom amount, or for a mobile-pay appointment
        // whose tip row holds ALPHA. It tests the appointment-derived transactionType rather than
        // checkedTransactionType, and it matches the condition updateSummary uses to label the
        // button Next.
        if (amountMode || (transactionType == Transaction.Type.MOBILE_PAY &&
                !amountMode && tipRow.value == PillDoubleOptionRow.Option.ALPHA)) {
            
            double amount = this.appointment.serviceSummary.total;
            
            if (amountMode) {
                // The amount must be a positive Integer. A null value short-circuits before the
                // cast.
                if (priceRow.value == null || (Integer)priceRow.value <= 0) {
                    showError(AppError.fromMessage(getString(R.string.error_required_amount)));
                    return;
                }
                // The int is widened to double for this comparison. With a total of 40.0, an entry
                // of 40 is rejected, while 35 passes and becomes the amount 35.0.
                if ((Integer)priceRow.value == amount) {
                    showError(AppError.fromMessage(getString(R.string
                            .form_checkout_appointment_error_amount)));
                    return;
                }
                amount = (Integer)priceRow.value;
            }

            Appointment appointment = this.appointment;

            VerifyCheckoutFormDialogFragment _fragment = new VerifyCheckoutFormDialogFragment();
            _fragment.appointment = appointment;
            _fragment.amount = amount;
            // The verification form takes over from here. Loading is switched off because no
            // request is pending on this path, and onFragmentClosed finishes this dialog when that
            // form closes.
            this.showForm(_fragment);
            this.setLoading(false);
        } else {
            // Direct completion sends only the checked type's value under "transaction_type", with
            // the "complete" action.
            JsonObject object = new JsonObject();
            object.addProperty("transaction_type", checkedTransactionType.value);
            appointmentService.performAction(appointment, "complete", object, new ApiCallback<Appointment>() {
                @Override public void onError(final ApiError error) {
                    showError(AppError.fromApiError(error));
                }
                @Override public void onSuccess(final Appointment appointment) {
                    // If the returned appointment has neither a registered nor an unregistered
                    // client, title stays null and finishWithMessage receives null.
                    String title = null;
                    if (appointment.client != null) {
                        title = getString(R.string.form_checkout_appointment_success,
                                appointment.client.name, appointment.serviceSummary.description);
                    } else if (appointment.unregisteredClient != null) {
                        title = getString(R.string.form_checkout_appointment_success,
                                appointment.unregisteredClient.name, appointment.serviceSummary.description);
                    }
                    finishWithMessage(title);
                    // Tracked after finishing, with the type the user checked and a false flag.
                    analytics.track(new CompleteAppointmentEvent(
                            appointment, checkedTransactionType, false));
                }
            });
        }
    }
    
    @Override
    public final String getTitle() {
        return getString(R.string.form_checkout_appointment_title);
    }
    
    /**
     * Must run before submitForm or either update method. It injects the services, swaps the
     * standard save button for the summary bar, and caches the row references the other methods
     * read.
     */
    @Override public final void buildSections(){
        App.component.inject(this);
        
        showsSaveButton = false;
        showsSummary = true;
        summaryView.setSaveButtonTitle(getString(
                R.string.form_checkout_appointment_summary_action_complete));
        
        // Any payment option other than MOBILE_PAY, including null, maps to IN_SHOP.
        transactionType = appointment.paymentOption == PaymentOptions.Option.MOBILE_PAY ?
                Transaction.Type.MOBILE_PAY : Transaction.Type.IN_SHOP;
        
        {
            Section.Builder b = new Section.Builder();
            
            UserRow userRow = new UserRow(RowId.USER.getRowIndex(),
                    new FormActionListener(this, 0));
            Section section = b.section;
            section.addRow(userRow);

            addSection(section);
        }
        
        {
            Section.Builder b = new Section.Builder();

            SectionHeader header = new SectionHeader(new FormActionListener(this, 1));
            Section section = b.section;
            section.header = header;

            CheckBoxRow mobilePayRow = new CheckBoxRow(RowId.MOBILE_PAY.getRowIndex(),
                    new FormActionListener(this, 2));
            section.addRow(mobilePayRow);
            
            CheckBoxRow inShopRow = new CheckBoxRow(RowId.IN_SHOP.getRowIndex(),
                    new FormActionListener(this, 3));
            section.addRow(inShopRow);

            addSection(section);
        }

        {
            Section.Builder b = new Section.Builder();
            
            SectionHeader header = new SectionHeader(new FormActionListener(this, 4));
            Section section = b.section;
            section.header = header;
            
            // i counts rows across all services, so ids stay consecutive with one row per unit.
            // For example, a service of quantity 2 followed by one of quantity 1 yields ids 6, 7
            // and 8. A quantity of zero or less adds no rows.
            int i = 0;
            for (Appointment.Service service : appointment.services) {
                for (int j = 0; j < service.quantity; j++) {
                    b.addRow(new TransactionItemRow(RowId.SERVICE.getRowIndex() + (i++),
                            new ServiceItemInitializer(service, 0)));
                }
            }
            
            section.addRow(new PillDoubleOptionRow(RowId.TIP.getRowIndex(),
                    new FormActionListener(this, 5)));
            
            b.addRow(new PriceRow(RowId.AMOUNT.getRowIndex(),
                    new FormActionListener(this, 6)));
            
            // Kept so updateSectionHeader can change this section's header after the form is
            // built.
            this.section = section;
            addSection(section);
        }

        // These lookups run only after every section has been added, so the rows being searched
        // for are already in the form.
        priceRow = (PriceRow) findRow(RowId.AMOUNT.getRowIndex());
        // Collects the service rows from all sections into one array. The result is cast to
        // TransactionItemRow[], so TransactionItemArrayFactory must create an array of that type
        // or the cast throws ClassCastException.
        transactionItemRows = (TransactionItemRow[]) ((List) sections.stream()
                .flatMap(new AppointmentKeyMapper(29))
                .collect(Collectors.toList())).stream()
                .filter(new TransactionItemFilter(2))
                .toArray(new TransactionItemArrayFactory(3));
        tipRow = (PillDoubleOptionRow) findRow(RowId.TIP.getRowIndex());
        
        // Fills the summary bar now that transactionType and the cached rows are set.
        updateSummary();

    }

    @Override
    public final void onFragmentClosed(final FormDialogFragment fragment) {
        // Only the verification form ends checkout; any other child form closing leaves this
        // dialog open.
        if (fragment instanceof VerifyCheckoutFormDialogFragment) {
            finishWithMessage("");
        }
    }
    
    /**
     * Sets row visibility, service-row state and the services header action from transactionType
     * and amountMode. The action title stays empty and the listener null unless the appointment is
     * mobile pay without a card already attached.
     */
    public final void updateSectionHeader() {
        String title = "";
        FormActionListener listener = null;
        
        switch (transactionType) {
            case MOBILE_PAY:
                Transaction transaction = appointment.transaction;
                // The transaction already has a payment method attached
                boolean forced = transaction != null && transaction.paymentMethod != null &&
                        transaction.paymentMethod.card != null;
                // With a card already attached, the price and tip rows are hidden and the header
                // gets no action.
                if (forced) {
                    priceRow.setHidden(true);
                    tipRow.setHidden(true);
                    Stream.of(transactionItemRows)
                            .forEach(new TransactionItemStateSetter(0));
                } else {
                    // Custom-amount mode offers a reset action and shows only the price row.
                    // Otherwise an edit action is offered and only the tip row is shown.
                    if (amountMode) {
                        title = getString(R.string
                                .form_checkout_appointment_section_header_action_reset);
                        listener = new FormActionListener(this, 12);
                        Stream.of(transactionItemRows)
                                .forEach(new TransactionItemStateSetter(1));
                        tipRow.setHidden(true);
                        priceRow.setHidden(false);
                    } else {
                        title = getString(R.string
                                .form_checkout_appointment_section_header_action_edit);
                        listener = new FormActionListener(this, 13);
                        priceRow.setHidden(true);
                        tipRow.setHidden(false);
                        Stream.of(transactionItemRows)
                                .forEach(new TransactionItemStateSetter(2));
                    }
                }
                break;
            case IN_SHOP:
                priceRow.setHidden(true);
                tipRow.setHidden(true);
                Stream.of(transactionItemRows)
                        .forEach(new TransactionItemStateSetter(3));
                break;
        }

        // The header's view may not be bound yet, so refresh runs only when itemView exists.
        SectionHeader header = section.header;
        header.actionTitle = title;
        header.actionListener = listener;
        if (header.itemView != null) {
            ((RowView) header.itemView).refresh();
        }
    }
    
    /**
     * Chooses the summary text and button label: Next when submitForm would open verification, and
     * Complete when it would complete the appointment directly.
     */
    public final void updateSummary() {
        switch (transactionType) {
            case MOBILE_PAY:
                // If priceRow is still null in custom-amount mode, control falls through to the
                // test below. Its !amountMode clause then sends it to the final branch.
                if (amountMode) {
                    if (priceRow != null) {
                        summaryView.setSummary(
                                getString(
                                        R.string.form_checkout_appointment_summary_title_subtotal,
                                        PriceFormat.format((Integer)priceRow.value)
                                ),
                                getString(
                                        R.string.form_checkout_appointment_summary_subtitle_verification
                                ),
                                false
                        );
                        summaryView.setSaveButtonTitle(
                                getString(
                                        R.string.form_checkout_appointment_summary_action_next
                                )
                        );
                        break;
                    }
                }
                if ((transactionType == Transaction.Type.MOBILE_PAY && !amountMode &&
                        tipRow.value == PillDoubleOptionRow.Option.ALPHA)) {
                    summaryView.setSummary(
                            getString(
                                    R.string.form_checkout_appointment_summary_title_subtotal,
                                    PriceFormat.format(appointment.serviceSummary.total)
                            ),
                            getString(
                                    R.string.form_checkout_appointment_summary_subtitle_verification
                            ),
                            false
                    );
                    summaryView.setSaveButtonTitle(
                            getString(
                                    R.string.form_checkout_appointment_summary_action_next
                            )
                    );
                } else {
                    // The existing transaction's amount takes precedence over the service total.
                    // For example, a total of 40.0 with a transaction amount of 45.0 shows 45.0.
                    double amount = appointment.serviceSummary.total;
                    Transaction transaction = appointment.transaction;
                    if (transaction != null) {
                        amount = transaction.amount;
                    }
                    summaryView.setSummary(
                            PriceFormat.format(amount),
                            getString(
                                    R.string.form_checkout_appointment_summary_subtitle_mobile_pay
                            ),
                            false
                    );
                    summaryView.setSaveButtonTitle(
                            getString(
                                    R.string.form_checkout_appointment_summary_action_complete
                            )
                    );
                }
                break;
            case IN_SHOP:
                // In-shop checkout shows the service total with no subtitle and a Complete button.
                summaryView.setSummary(
                        PriceFormat.format(appointment.serviceSummary.total),
                        null,
                        false
                );
                summaryView.setSaveButtonTitle(
                        getString(
                                R.string.form_checkout_appointment_summary_action_complete
                        )
                );
                break;
        }
    }
    
}
