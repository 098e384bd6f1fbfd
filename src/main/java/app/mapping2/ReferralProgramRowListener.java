package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.ReferralProgramFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * An implementation of the Row.OnSetupRowListener and Row.OnValueChangeListener
 * interfaces to manage UI logic within the ReferralProgramFormDialogFragment.
 *
 * Its primary responsibilities are:
 * - onValueChanged: Listens for changes on the program status toggle.
 *   It controls the visibility of the referrer and referee reward sections based on
 *   whether the referral program is active.
 * - onSetupRow: Initializes the titles for the "Referrer" (case 0) and "Referee" (default)
 *   section headers.
 */
public final class ReferralProgramRowListener implements Row.OnSetupRowListener, Row.OnValueChangeListener {
    /**
     * Variant only affects onSetupRow. onValueChanged behaves the same for every variant.
     */
    public final int variant;
    public final ReferralProgramFormDialogFragment fragment;

    public ReferralProgramRowListener(ReferralProgramFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    /**
     * Handles value changes for the program status toggle.
     * Toggles the visibility of the reward sections based on whether the
     * referral program is active.
     *
     * @param row The row whose value has changed, containing a boolean payload.
     */
    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnValueChangeListener
    public void onValueChanged(Row row) {
        ReferralProgramFormDialogFragment form = this.fragment;
        // The row must hold a non-null Boolean; unboxing null throws NullPointerException.
        boolean booleanValue = ((Boolean) row.getValue()).booleanValue();
        // Both reward sections follow the toggle together: true shows them and false hides them.
        form.referrerRewardSection.setHidden(!booleanValue, true);
        form.refereeRewardSection.setHidden(!booleanValue, true);
    }

    /**
     * Configures the UI rows by setting their titles.
     *
     * @param row The row to be set up.
     */
    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public void onSetupRow(Row row) {
        // Only variant 0 gives the referrer header. Every other value gives the referee header.
        switch (this.variant) {
            case 0:
                row.setTitle(this.fragment.getString(R.string.form_referral_program_section_header_referrer));
                break;
            default:
                row.setTitle(this.fragment.getString(R.string.form_referral_program_section_header_referee));
                break;
        }
    }
}
