package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.LoyaltyProgramFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * An implementation of the Row.OnSetupRowListener and Row.OnValueChangeListener interfaces
 * to manage UI logic within the LoyaltyProgramFormDialogFragment.
 *
 * Its primary responsibilities are:
 * - onValueChanged: Listens for changes on the program status toggle. It controls
 *   the visibility of the goal and reward sections based on whether the loyalty program is active.
 * - onSetupRow: Initializes the titles for the "Goal" (case 1) and "Reward" (default) section headers.
 */
public final class LoyaltyProgramRowListener implements Row.OnValueChangeListener, Row.OnSetupRowListener {
    public final int variant;
    public final LoyaltyProgramFormDialogFragment fragment;

    public LoyaltyProgramRowListener(LoyaltyProgramFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnValueChangeListener
    public void onValueChanged(Row row) {
        LoyaltyProgramFormDialogFragment form = this.fragment;
        // The row must hold a non-null Boolean; unboxing null throws NullPointerException. True
        // shows both the goal and reward sections, and false hides them together.
        boolean booleanValue = ((Boolean) row.getValue()).booleanValue();
        form.goalSection.setHidden(!booleanValue, true);
        form.rewardSection.setHidden(!booleanValue, true);
    }

    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public void onSetupRow(Row row) {
        // onValueChanged ignores variant. Here only 1 selects the goal header; 0 and every other
        // value give the reward header.
        switch (this.variant) {
            case 1:
                row.setTitle(this.fragment.getString(R.string.form_loyalty_program_section_header_goal));
                break;
            default:
                row.setTitle(this.fragment.getString(R.string.form_loyalty_program_section_header_reward));
                break;
        }
    }

}
