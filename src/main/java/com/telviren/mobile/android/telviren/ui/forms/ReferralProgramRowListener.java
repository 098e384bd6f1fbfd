/*
 * Configures the rows of the referral program form from the fragment's barber, picking the row by
 * the index given at construction. Index 0 is the on/off toggle, 1 the referrer's discount amount,
 * and any other index the referee's discount amount. Both amount rows follow one rule: they fill a
 * value only when the reward is a DiscountReward whose discount type is AMOUNT.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Discount;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;


/**
 * A utility class to group together {@link Row.OnSetupRowListener}s for all rows of the referral
 * program form.
 */
public final class ReferralProgramRowListener implements Row.OnSetupRowListener {

    public final ReferralProgramFormDialogFragment fragment;

    /**
     * Fixed at construction; any value other than 0 or 1 selects the referee row.
     */
    public final int caseIndex;

    public ReferralProgramRowListener(ReferralProgramFormDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onSetupRow(Row row) {
        switch (caseIndex) {
            case 0: {
                row.setTitle(fragment.getString(R.string.form_referral_program_title_referral_program));
                row.setSubtitle(fragment.getString(R.string.form_referral_program_hint_referral_program));
                // On exactly when the barber has a referral program.
                row.setValue(fragment.barber.referralProgram != null);
                // Toggle changes go to the app.mapping2 listener of the same simple name with
                // index 2, not to this class.
                row.setOnValueChangeListener(new app.mapping2.ReferralProgramRowListener(fragment, 2));
                return;
            }
            case 1: {
                row.setTitle(fragment.getString(R.string.placeholder_discount_amount));
                row.setSubtitle(fragment.getString(R.string.form_referral_program_hint_referrer_reward));
                // With no program, a non-discount reward or a non-AMOUNT discount, setValue is
                // never called and the row keeps its prior value.
                if (fragment.barber.referralProgram != null) {
                    Reward reward = fragment.barber.referralProgram.referrerReward;
                    if (reward instanceof Reward.DiscountReward) {
                        Discount discount = ((Reward.DiscountReward) reward).discount;
                        if (discount.type == Discount.Type.AMOUNT) {
                            // The stored discount value is cast to int for the row.
                            row.setValue((int) discount.value);
                        }
                    }
                }
                return;
            }
            default: {
                row.setTitle(fragment.getString(R.string.placeholder_discount_amount));
                row.setSubtitle(fragment.getString(R.string.form_referral_program_hint_referee_reward));
                // Same rule as the referrer row, but it reads refereeReward and uses the referee
                // hint.
                if (fragment.barber.referralProgram != null) {
                    Reward reward = fragment.barber.referralProgram.refereeReward;
                    if (reward instanceof Reward.DiscountReward) {
                        Discount discount = ((Reward.DiscountReward) reward).discount;
                        if (discount.type == Discount.Type.AMOUNT) {
                            row.setValue((int) discount.value);
                        }
                    }
                }
            }
        }
    }
}
