/*
 * Configures the rows of the loyalty program form from the fragment's barber and, as an alert
 * action, starts deleting the program. Index 0 is the on/off toggle, 1 the points goal picker, and
 * any other index the discount amount row. onAction ignores caseIndex and calls barberService with
 * a delete callback bound to the same fragment.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Discount;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.OptionsPickerRow;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;


/**
 * A utility class to group together {@link Row.OnSetupRowListener}s for all rows of the loyalty
 * programs form.
 */
public final class LoyaltyProgramRowListener implements Row.OnSetupRowListener, Alert.ActionListener {

    /**
     * Supplies the barber, strings and barberService used by the setup cases and the delete
     * action.
     */
    public final LoyaltyProgramFormDialogFragment fragment;

    /**
     * Used only by onSetupRow to pick the row; onAction behaves the same for every index.
     */
    public final int caseIndex;

    public LoyaltyProgramRowListener(LoyaltyProgramFormDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The outcome of the delete is handled by DeleteLoyaltyProgramCallback, which is built
        // around this fragment.
        fragment.barberService.deleteLoyaltyProgram(new LoyaltyProgramFormDialogFragment.DeleteLoyaltyProgramCallback(fragment));
    }

    @Override
    public void onSetupRow(Row row) {
        switch (caseIndex) {
            case 0: {
                row.setTitle(fragment.getString(R.string.form_loyalty_program_title_loyalty_program));
                row.setSubtitle(fragment.getString(R.string.form_loyalty_program_hint_loyalty_program));
                // The toggle is on exactly when the barber has a loyalty program.
                row.setValue(fragment.barber.loyaltyProgram != null);
                // Toggle changes go to the app.mapping2 listener of the same simple name with
                // index 0, not to this class.
                row.setOnValueChangeListener(new app.mapping2.LoyaltyProgramRowListener(fragment, 0));
                return;
            }
            case 1: {
                row.setTitle(fragment.getString(R.string.placeholder_points));
                row.setSubtitle(fragment.getString(R.string.form_loyalty_program_hint_points));
                // With no program the value is 0, which is outside the 50 to 1000 options built
                // below.
                row.setValue(fragment.barber.loyaltyProgram == null ? 0 : fragment.barber.loyaltyProgram.goal);

                /** Create points array items. */
                final List<Integer> pointsItems = new ArrayList<>();
                // Steps of 50 from 50 up to and including 1000 give 20 options: 50, 100, and so on
                // up to 1000.
                for (int i = 50; i <= 1000; i += 50) {
                    pointsItems.add(i);
                }

                /** Create points items title. */
                ArrayList<String> titles = (ArrayList<String>) pointsItems.stream()
                        .map(points -> String.valueOf(points))
                        .collect(Collectors.toList());

                /** Update points options. */
                ((OptionsPickerRow) row).setOptions(pointsItems.toArray(new Integer[0]), titles.toArray(new String[0]));
                return;
            }
            default: {
                row.setTitle(fragment.getString(R.string.placeholder_discount_amount));
                row.setSubtitle(fragment.getString(R.string.form_loyalty_program_hint_reward));
                // With no program, a reward that is not a DiscountReward, or a non-AMOUNT
                // discount, setValue is never called and the row keeps its prior value.
                if (fragment.barber.loyaltyProgram != null) {
                    Reward reward = fragment.barber.loyaltyProgram.reward;
                    if (reward instanceof Reward.DiscountReward) {
                        Discount discount = ((Reward.DiscountReward) reward).discount;
                        if (discount.type == Discount.Type.AMOUNT) {
                            // Only AMOUNT discounts fill the row, with the stored value cast to
                            // int.
                            row.setValue((int) discount.value);
                        }
                    }
                }
                return;
            }
        }
    }
}
