/*
 * Wraps one voucher with a context and turns its reward into the value text shown to the user.
 */
package com.telviren.mobile.android.telviren.ui.vouchers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.models.Discount;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.utils.formats.PercentFormat;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

public class VoucherViewModel {

    public final Context context;

    @NonNull
    public final Voucher voucher;

    public VoucherViewModel(final Context context,
                            @NonNull final Voucher voucher) {

        this.context = context;

        this.voucher = voucher;

    }

    /**
     * Only a discount reward yields text: an amount discount becomes a currency string and a
     * percent discount becomes a percent string. Any other reward type, a null reward or any other
     * discount type returns "-".
     */
    public String getValueText() {

        final Reward reward = voucher.reward;

        if (reward instanceof Reward.DiscountReward) {

            final Reward.DiscountReward discountReward = ((Reward.DiscountReward) reward);

            if (discountReward.discount.type == Discount.Type.AMOUNT) {

                return PriceFormat.formatCurrency(discountReward.discount.value);

            } else if (discountReward.discount.type == Discount.Type.PERCENT) {

                return PercentFormat.formatPercentWithFlags(6, discountReward.discount.value);

            }

        }

        return "-";

    }

}
