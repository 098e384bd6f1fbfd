/*
 * Binds the deposit modal's child views to fields on a CreateDepositModalDialogView, using Butter
 * Knife's Unbinder contract. The constructor does all the work: for each field it looks up a view
 * ID inside the given source view, casts it to the declared widget type and assigns it straight to
 * the target's field. Those fields must therefore be reachable from this package, and the layout
 * must contain every ID. Once construction returns, the target can use all nine views.
 */
package com.telviren.mobile.android.telviren.ui.payments.createdeposit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.payments.PaymentMethodDetailView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.SelectableOptionView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class CreateDepositModalDialogView_ViewBinding implements Unbinder {

    /**
     * The target receives the views and the source is the inflated layout searched for them, so
     * construct this only after that layout has been inflated into source.
     */
    public CreateDepositModalDialogView_ViewBinding(CreateDepositModalDialogView target,
            View source) {
        // findRequiredViewAsType throws IllegalStateException when the ID is absent or the view is
        // not of the given class; the quoted field description goes into that message to name the
        // failing field.
        target.standardDepositSelectableOptionView =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.view_modal_create_deposit_standard_deposit_selectable_option_view,
                        "field 'standardDepositSelectableOptionView'",
                        SelectableOptionView.class
                );

        target.instantDepositSelectableOptionView =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.view_modal_create_deposit_instant_deposit_selectable_option_view,
                        "field 'instantDepositSelectableOptionView'",
                        SelectableOptionView.class
                );

        target.availableBalanceTextView = Utils.findRequiredViewAsType(
                source,
                R.id.view_modal_create_deposit_available_balance_text_view,
                "field 'availableBalanceTextView'",
                TextView.class
        );

        target.feeTextView = Utils.findRequiredViewAsType(
                source,
                R.id.view_modal_create_deposit_fee_text_view,
                "field 'feeTextView'",
                TextView.class
        );

        // The destination detail binds to the payments package's PaymentMethodDetailView rather
        // than a widgets class, so its layout entry must use that type.
        target.destinationDetailView = Utils.findRequiredViewAsType(
                source,
                R.id.view_modal_create_deposit_destination_detail_view,
                "field 'destinationDetailView'",
                PaymentMethodDetailView.class
        );

        target.destinationErrorTextView = Utils.findRequiredViewAsType(
                source,
                R.id.view_modal_create_deposit_destination_error_text_view,
                "field 'destinationErrorTextView'",
                TextView.class
        );

        // The deposit button is the custom widgets Button, not the platform one, and the cast
        // fails if the layout declares another class.
        target.depositButton = Utils.findRequiredViewAsType(
                source,
                R.id.view_modal_create_deposit_button,
                "field 'depositButton'",
                Button.class
        );

        target.standardDepositDisclaimerTextView = Utils.findRequiredViewAsType(
                source,
                R.id.view_modal_create_deposit_standard_deposit_disclaimer_text_view,
                "field 'standardDepositDisclaimerTextView'",
                TextView.class
        );

        target.instantDepositDisclaimerTextView = Utils.findRequiredViewAsType(
                source,
                R.id.view_modal_create_deposit_instant_deposit_disclaimer_text_view,
                "field 'instantDepositDisclaimerTextView'",
                TextView.class
        );
    }

    /**
     * Unbinding does nothing, so the target's view fields keep their references after this call.
     */
    @Override
    public void unbind() {
    }
}
