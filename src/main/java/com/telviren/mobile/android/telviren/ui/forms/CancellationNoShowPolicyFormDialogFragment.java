/*
 * Form dialog for a barber's cancellation and no-show policies. updateEmptyState builds two
 * sections, each a switch followed by its fee rows. clearForm validates the switches and values
 * and rebuilds the cancellationPolicy and noShowPolicy state fields. If any policy will exist, it
 * records an analytics event and asks for confirmation through showConfirmation with a
 * FormCallbacks handler. The barber set by newInstance and both built policies are kept across
 * state restore via @State. Validation errors end the flow early and are shown with showError.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import javax.inject.Inject;
import android.util.SparseArray;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent;
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType;
import com.telviren.mobile.android.telviren.analytics.events.UpdateCancellationNoShowPolicyEvent;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy;
import com.telviren.mobile.android.telviren.api.models.NoShowPolicy;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PercentRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

import icepick.State;

import app.mapping2.CancellationNoShowPolicyRowSetup;

public class CancellationNoShowPolicyFormDialogFragment extends FormDialogFragment {

    @Inject
    public BarberService barberService;

    /**
     * Holds the barber's current policies; clearForm compares them with the new ones to decide
     * whether there is anything to submit.
     */
    @State
    protected Barber barber;

    @State
    protected CancellationPolicy cancellationPolicy;

    @State
    protected NoShowPolicy noShowPolicy;

    public static CancellationNoShowPolicyFormDialogFragment newInstance(Barber barber) {
        CancellationNoShowPolicyFormDialogFragment dialog =
            new CancellationNoShowPolicyFormDialogFragment();
        dialog.barber = barber;
        return dialog;
    }

    @Override
    public final void clearForm() {
        SparseArray<Object> valuesById = getRowsById();

        Boolean cancellationPolicyEnabled =
            (Boolean) valuesById.get(RowId.CANCELLATION_POLICY.id());
        // Cleared first, so turning the switch off submits no cancellation policy.
        cancellationPolicy = null;
        // An enabled cancellation policy needs both a fee and a cut-off. Each missing value shows
        // its own required-field error and ends the method.
        if (cancellationPolicyEnabled) {
            Double fee = (Double) valuesById.get(RowId.CANCELLATION_FEE.id());
            if (fee == null) {
                AppError error =
                    AppError.fromMessage(getString(R.string.error_required_cancellation_fee));
                showError(error);
                // Returning here leaves noShowPolicy holding whatever it held before this call,
                // since it is only reset further down.
                return;
            }
            Duration cutOff = (Duration) valuesById.get(RowId.CANCELLATION_CUT_OFF.id());
            if (cutOff == null) {
                AppError error =
                    AppError.fromMessage(getString(R.string.error_required_cancellation_cut_off));
                showError(error);
                return;
            }
            CancellationPolicy policy = new CancellationPolicy();
            policy.fee = fee;
            policy.cutOff = cutOff;
            cancellationPolicy = policy;
        }

        Boolean noShowPolicyEnabled = (Boolean) valuesById.get(RowId.NO_SHOW_POLICY.id());
        // Same pattern as the cancellation policy, but a no-show policy needs only a fee.
        noShowPolicy = null;
        if (noShowPolicyEnabled) {
            Double fee = (Double) valuesById.get(RowId.NO_SHOW_FEE.id());
            if (fee == null) {
                AppError error =
                    AppError.fromMessage(getString(R.string.error_required_no_show_fee));
                showError(error);
                return;
            }
            NoShowPolicy policy = new NoShowPolicy();
            policy.fee = fee;
            noShowPolicy = policy;
        }

        // Submission is refused only when the barber has no current policy and none is being set.
        // For example, a barber with an existing cancellation policy who turns both switches off
        // still reaches the confirmation, with both new policies null.
        if (barber.cancellationPolicy == null && barber.noShowPolicy == null && cancellationPolicy == null &&
            noShowPolicy == null) {
            // Progress is hidden before this early return, as it is on the confirmation path
            // below.
            setProgressVisible(false);
            ToastUtils.showStyledToast(getContext(), getString(R.string.error_required_policy));
            return;
        }

        final CancellationPolicy finalCancellationPolicy = cancellationPolicy;
        final NoShowPolicy finalNoShowPolicy = noShowPolicy;
        AnalyticEvent analyticEvent = new UpdateCancellationNoShowPolicyEvent
            (AnalyticsEventType.UPDATE_CANCELLATION_NO_SHOW_POLICY);
        if (finalCancellationPolicy != null) {
            analyticEvent.putNumber(finalCancellationPolicy.fee, "cancellation_policy_fee");
            // The cut-off is recorded as its total in minutes.
            analyticEvent.putNumber(finalCancellationPolicy.cutOff.totalIn(Duration.Unit.MINUTE),
                "cancellation_policy_cut_off");
        }
        if (finalNoShowPolicy != null) {
            analyticEvent.putNumber(finalNoShowPolicy.fee, "no_show_policy_fee");
        }
        setProgressVisible(false);
        // No service call is made here. The confirmation sheet receives the barber and both new
        // policies, and FormCallbacks receives this form and the event to track.
        showConfirmation(new Confirmation.UPDATE_CANCELLATION_NO_SHOW(barber, cancellationPolicy,
            noShowPolicy), new FormCallbacks(this, analyticEvent));
    }

    @Override
    public final String getTitle() {
        return getString(R.string.form_cancellation_no_show_policy_title);
    }

    @Override
    public final void updateEmptyState() {
        // Injects barberService before any rows are built.
        App.appComponent.injectCancellationNoShowPolicyForm(this);
        Section.Builder cancellationRowSectionBuilder = new Section.Builder();
        // Both section headers come from CancellationNoShowPolicyRowSetup, with indices 0 and 1.
        // All five rows share CancellationPolicyRowListener, with indices 0 to 4 running across
        // the two sections.
        cancellationRowSectionBuilder.section.header = new SectionHeader(
            new CancellationNoShowPolicyRowSetup(this, 0));
        cancellationRowSectionBuilder.section.addRow(new SwitchRow(RowId.CANCELLATION_POLICY.id(),
            new CancellationPolicyRowListener(this, 0)));
        cancellationRowSectionBuilder.section.addRow(new PercentRow(RowId.CANCELLATION_FEE.id(),
            new CancellationPolicyRowListener(this, 1)));
        cancellationRowSectionBuilder.section.addRow(new OptionsPickerRow<>(RowId.CANCELLATION_CUT_OFF.id(),
            new CancellationPolicyRowListener(this, 2)));

        addSection(cancellationRowSectionBuilder.section);

        Section.Builder noShowRowSectionBuilder = new Section.Builder();
        noShowRowSectionBuilder.section.header = new SectionHeader(new CancellationNoShowPolicyRowSetup
            (this, 1));
        noShowRowSectionBuilder.section.addRow(new SwitchRow(RowId.NO_SHOW_POLICY.id(),
            new CancellationPolicyRowListener(this, 3)));
        noShowRowSectionBuilder.section.addRow(new PercentRow(RowId.NO_SHOW_FEE.id(),
            new CancellationPolicyRowListener(this, 4)));

        addSection(noShowRowSectionBuilder.section);
    }

    public enum RowId implements FormId {

        CANCELLATION_POLICY,
        CANCELLATION_FEE,
        CANCELLATION_CUT_OFF,
        NO_SHOW_POLICY,
        NO_SHOW_FEE
    }
}
