package com.telviren.mobile.android.telviren.ui.loyaltyprograms;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat;

/**
 * A client's progress in one barber's loyalty program, for the rewards and client relation rows.
 */
public class LoyaltyProgramViewModel {

    public final Context context;

    public final Barber barber;

    public final BarberClientRelation.LoyaltyProgram loyaltyProgram;

    public LoyaltyProgramViewModel(Context context, Barber barber,
                                   BarberClientRelation.LoyaltyProgram loyaltyProgram) {
        this.context = context;
        this.barber = barber;
        this.loyaltyProgram = loyaltyProgram;
    }

    /**
     * The reward earned at the goal: the discount it gives, or nothing for another kind of reward.
     */
    public String getRewardText() {
        if (loyaltyProgram.reward instanceof Reward.DiscountReward) {
            return DiscountFormat.formatDiscount(((Reward.DiscountReward) loyaltyProgram.reward).discount);
        }
        return "";
    }
}
