/*
 * Lets a barber switch a loyalty program on or off and set its points goal and discount reward.
 * The switch row chooses the submission path. The goal and reward sections start hidden when the
 * barber has no program. Submission either calls BarberService directly or shows a typed
 * confirmation whose listener carries the rows. saveProgram sends the update and logs an
 * onboarding event only when no program existed before the call. newInstance sets barber, which
 * updateEmptyState and clearForm read without a null check.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.BarberOnboardingEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Discount;
import com.telviren.mobile.android.telviren.api.models.LoyaltyProgram;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PriceRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection;

import app.featureflags.ui.ConfirmationListener;
import app.mapping2.LoyaltyProgramAlertAction;

import icepick.State;

import javax.inject.Inject;

public class LoyaltyProgramFormDialogFragment extends FormDialogFragment {

    @Inject public BarberService barberService;
    /**
     * Kept across state restore by Icepick. Its loyaltyProgram decides the initial section
     * visibility, the confirmation type and whether the analytics event fires.
     */
    @State protected Barber barber;
    /**
     * Set in updateEmptyState so the goal and reward sections can be referred to after they are
     * built.
     */
    public Section goalSection;
    public Section rewardSection;

    public static LoyaltyProgramFormDialogFragment newInstance(@NonNull Barber barber) {
        LoyaltyProgramFormDialogFragment fragment = new LoyaltyProgramFormDialogFragment();
        fragment.barber = barber;
        return fragment;
    }

    @Override public final void clearForm() {
        SparseArray rowsById = this.getRowsById();
        // The switch value is unboxed from the rows map, so a null value here would throw
        // NullPointerException.
        RowId enableRowId = RowId.LOYALTY_PROGRAM;

        // Check enable row value
        if (!(Boolean) rowsById.get(enableRowId.id())) {
            // With the switch off and barber.loyaltyProgram null, deleteLoyaltyProgram is called
            // immediately. When a program exists, the DISABLE confirmation is shown instead.
            if (!(Boolean) this.getRowsById().get(enableRowId.id())) {
                // Check if we have a loyalty program
                if (barber.loyaltyProgram == null) {
                    // Call service
                    this.barberService.deleteLoyaltyProgram(new ApiCallback<Void>() {
                        @Override public void onError(@NonNull ApiError error) {
                            LoyaltyProgramFormDialogFragment.this.showError(
                                AppError.fromApiError(error));
                        }

                        @Override public void onSuccess(@Nullable Void result) {
                            LoyaltyProgramFormDialogFragment.this.showSuccess(
                                LoyaltyProgramFormDialogFragment.this.getString(
                                    R.string.form_loyalty_program_disabled));
                        }
                    });
                } else {
                    // Prompt user
                    this.showConfirmation(LoyaltyProgramUpdateType.DISABLE,
                        new LoyaltyProgramRowListener(this, 3));
                }
            }
        } else {
            // Get rows
            OptionsPickerRow pointsRow =
                (OptionsPickerRow) this.findRow(RowId.GOAL.id());
            // Both rows are fetched by id and cast. Points are checked first, so when both are
            // empty only the points error appears.
            PriceRow discountRow = (PriceRow) this.findRow(RowId.REWARD_DISCOUNT_VALUE.id());

            // Validate points row
            if (pointsRow.value == null || (Integer) pointsRow.value == 0) {
                // Show error
                this.showError(
                    AppError.fromMessage(this.getString(R.string.error_required_points)));
            } else if (discountRow.value == null || discountRow.value == 0) {
                // Show error
                this.showError(
                    AppError.fromMessage(this.getString(R.string.error_required_discount_amount)));
            } else {
                // Check if we have a loyalty program
                if (barber.loyaltyProgram != null) {
                    // Get current amount
                    Discount currentDiscount =
                        ((Reward.DiscountReward) barber.loyaltyProgram.reward).discount;
                    // A stored AMOUNT discount with value 5.0 gives currentAmount 5. Any other
                    // discount type gives 0, so any nonzero entered discount then counts as a
                    // change.
                    int currentAmount = currentDiscount.type == Discount.Type.AMOUNT ?
                        (int) currentDiscount.value : 0;

                    // Verify modifications
                    if ((Integer) pointsRow.value == barber.loyaltyProgram.goal
                        && discountRow.value == currentAmount) {
                        // If both the goal and the amount match the stored program, for example
                        // goal 10 against 10 and amount 5 against 5, the program is saved without
                        // a prompt. Otherwise the UPDATE confirmation is shown, and with no
                        // existing program the ENABLE confirmation is used.
                        saveProgram(new LoyaltyProgram((Integer) pointsRow.value,
                            new Reward.DiscountReward(new Discount(discountRow.value))));
                    } else {
                        // Prompt user
                        this.showConfirmation(LoyaltyProgramUpdateType.UPDATE,
                            new LoyaltyProgramAlertAction(this, pointsRow, discountRow, 0));
                    }
                } else {
                    // Prompt user
                    this.showConfirmation(LoyaltyProgramUpdateType.ENABLE,
                        new LoyaltyProgramAlertAction(this, pointsRow, discountRow, 1));
                }
            }
        }
    }

    @Nullable @Override public final String getTitle() {
        return this.getString(R.string.form_loyalty_program_title);
    }

    /**
     * Turns off progress, maps each LoyaltyProgramUpdateType to its Confirmation singleton, and
     * wraps actionListener in a ConfirmationListener. Every enum value has a case, so confirmation
     * is never null here.
     */
    public final void showConfirmation(@NonNull LoyaltyProgramUpdateType type,
                          @Nullable Alert.ActionListener actionListener) {
        this.setProgressVisible(false);

        // Show confirmation
        Confirmation confirmation = null;
        switch (type) {
            case ENABLE:
                confirmation = Confirmation.ENABLE_LOYALTY_PROGRAM.INSTANCE;
                break;
            case DISABLE:
                confirmation = Confirmation.DISABLE_LOYALTY_PROGRAM.INSTANCE;
                break;
            case UPDATE:
                confirmation = Confirmation.UPDATE_LOYALTY_PROGRAM.INSTANCE;
                break;
        }
        this.showConfirmation(confirmation,
            new ConfirmationListener(10, this, actionListener));
    }

    /**
     * firstProgram is captured before the request, so the callback judges "first" by the barber
     * state at call time, not at response time.
     */
    public final void saveProgram(@NonNull final LoyaltyProgram program) {
        // Call service
        final boolean firstProgram = this.barber.loyaltyProgram == null;
        this.barberService.updateLoyaltyProgram(program, new ApiCallback<Void>() {
            @Override public void onError(@NonNull ApiError error) {
                LoyaltyProgramFormDialogFragment.this.showError(AppError.fromApiError(error));
            }

            @Override public void onSuccess(@Nullable Void result) {
                LoyaltyProgramFormDialogFragment.this.showSuccess(
                    LoyaltyProgramFormDialogFragment.this.getString(
                        R.string.form_loyalty_program_success));

                // The onboarding event fires only when the barber had no program before this save.
                if (firstProgram) {
                    // Log analytic event
                    LoyaltyProgramFormDialogFragment.this.analytics.track(new BarberOnboardingEvent(
                        OnboardingSection.Item.Type.LOYALTY_PROGRAM));
                }
            }
        });
    }

    /**
     * Injects dependencies, then builds the switch, goal and reward sections. The goal and reward
     * sections start hidden when the barber has no program.
     */
    @Override public final void updateEmptyState() {
        App.appComponent.inject(this);
        Section.Builder switchBuilder = new Section.Builder();
        switchBuilder.section.addRow(new SwitchRow(RowId.LOYALTY_PROGRAM.id(), new LoyaltyProgramRowListener(this, 0)));
        this.addSection(switchBuilder.section);

        Section.Builder goalBuilder = new Section.Builder();
        // The header uses app.mapping2.LoyaltyProgramRowListener, while the row below uses this
        // package's LoyaltyProgramRowListener. They are different classes that share a simple
        // name.
        goalBuilder.section.header = new SectionHeader(new app.mapping2.LoyaltyProgramRowListener(this, 1));
        goalBuilder.section.addRow(new OptionsPickerRow<>(RowId.GOAL.id(),
            new LoyaltyProgramRowListener(this, 1)));
        this.goalSection = goalBuilder.section;
        this.goalSection.setHidden(this.barber.loyaltyProgram == null, true);
        this.addSection(this.goalSection);

        Section.Builder rewardBuilder = new Section.Builder();
        rewardBuilder.section.header = new SectionHeader(new app.mapping2.LoyaltyProgramRowListener(this, 2));
        rewardBuilder.section.addRow(new PriceRow(RowId.REWARD_DISCOUNT_VALUE.id(), new LoyaltyProgramRowListener(this, 2)));
        this.rewardSection = rewardBuilder.section;
        this.rewardSection.setHidden(this.barber.loyaltyProgram == null, true);
        this.addSection(this.rewardSection);
    }

    /**
     * Selects which Confirmation showConfirmation displays.
     */
    public enum LoyaltyProgramUpdateType {
        ENABLE,
        DISABLE,
        UPDATE,
    }

    public enum RowId implements FormId {
        LOYALTY_PROGRAM,
        GOAL,
        REWARD_DISCOUNT_VALUE,
    }

    /**
     * Answers the disabling request: the error is shown, or the disabled message shows and the
     * form closes.
     */
    public static final class DeleteLoyaltyProgramCallback implements ApiCallback<Void> {
        /**
         * The form whose showError and showSuccess report the result of the request.
         */
        public final LoyaltyProgramFormDialogFragment fragment;

        public DeleteLoyaltyProgramCallback(LoyaltyProgramFormDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override public void onError(@NonNull ApiError error) {
            fragment.showError(AppError.fromApiError(error));
        }

        @Override public void onSuccess(@Nullable Void result) {
            fragment.showSuccess(fragment.getString(R.string.form_loyalty_program_disabled));
        }
    }
}
