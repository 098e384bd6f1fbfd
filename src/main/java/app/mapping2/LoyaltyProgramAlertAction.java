/*
 * Runs when the user confirms a loyalty program alert. It reads the goal picker's Integer value
 * and the reward row's value, wraps the reward in a Discount inside a DiscountReward, and passes
 * the new LoyaltyProgram to the fragment's saveProgram. The rows are held by reference, so the
 * saved values are the ones current when the action fires, not when this listener was built.
 */
package app.mapping2;

import com.telviren.mobile.android.telviren.api.models.Discount;
import com.telviren.mobile.android.telviren.api.models.LoyaltyProgram;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.forms.LoyaltyProgramFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PriceRow;

/**
 * An implementation of the Alert.ActionListener interface for handling
 * confirmation dialogs related to saving a loyalty program.
 *
 * Both variants construct a new {@link LoyaltyProgram} from the selected goal
 * and discount reward and pass it to
 * {@link LoyaltyProgramFormDialogFragment#saveProgram(LoyaltyProgram)}.
 */
public final class LoyaltyProgramAlertAction implements Alert.ActionListener {
    public final int variant;
    public final LoyaltyProgramFormDialogFragment fragment;
    /**
     * Its value must be a non-null Integer when onAction runs, or the cast and unboxing throw.
     */
    public final OptionsPickerRow goalRow;
    /**
     * Its value is turned into an int with intValue(), so it must be set before the action fires.
     */
    public final PriceRow rewardRow;

    public LoyaltyProgramAlertAction(LoyaltyProgramFormDialogFragment fragment, OptionsPickerRow optionsPickerRow, PriceRow priceRow, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.goalRow = optionsPickerRow;
        this.rewardRow = priceRow;
    }

    @Override // com.telviren.mobile.android.telviren.ui.alerts.Alert.ActionListener
    public final void onAction() {
        // Both branches run identical steps, so the variant does not change the saved program.
        switch (this.variant) {
            case 0:
                LoyaltyProgramFormDialogFragment form = this.fragment;
                OptionsPickerRow optionsPickerRow = this.goalRow;
                PriceRow priceRow = this.rewardRow;
                // For example, a goal of 10 and a reward value of 5 produce LoyaltyProgram(10,
                // DiscountReward(Discount(5))).
                form.saveProgram(new LoyaltyProgram(((Integer) optionsPickerRow.value).intValue(),
                        new Reward.DiscountReward(new Discount(priceRow.value.intValue()))));
                break;
            default:
                LoyaltyProgramFormDialogFragment form2 = this.fragment;
                OptionsPickerRow optionsPickerRow2 = this.goalRow;
                PriceRow priceRow2 = this.rewardRow;
                form2.saveProgram(new LoyaltyProgram(((Integer) optionsPickerRow2.value).intValue(),
                        new Reward.DiscountReward(new Discount(priceRow2.value.intValue()))));
                break;
        }
    }
}
