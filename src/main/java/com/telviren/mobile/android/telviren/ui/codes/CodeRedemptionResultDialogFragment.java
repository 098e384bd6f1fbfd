/*
 * Shows the outcome of redeeming a code in a dialog whose content is an IllustrationView, with the
 * fragment acting as that view's configuration and its listener. newInstance stores the
 * Redemption.Result, and every configuration getter branches on the runtime type of that result. A
 * subscription coupon result whose reward type has ordinal 2 gets a gradient and a gift-box image.
 * A shop invite result gets a green gradient, a checkmark image, and a title and subtitle that
 * name the shop. onCreate turns the toolbar on, and onCreateView then builds the IllustrationView
 * and applies this configuration before handing off to the base class.
 */
package com.telviren.mobile.android.telviren.ui.codes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Redemption;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment;
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView;
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar;
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;

import icepick.State;

import kotlin.Pair;

public class CodeRedemptionResultDialogFragment extends DialogFragment<IllustrationView>
        implements IllustrationView.Configuration, IllustrationView.Listener {

    @State
    protected Redemption.Result redemptionResult;

    /**
     * Assigns the result straight to the field rather than through a Bundle of arguments.
     */
    public static CodeRedemptionResultDialogFragment newInstance(@NonNull final Redemption.Result redemptionResult) {

        CodeRedemptionResultDialogFragment fragment = new CodeRedemptionResultDialogFragment();
        fragment.redemptionResult = redemptionResult;

        return fragment;

    }

    @Override
    public final void setupToolbar(@NonNull final Toolbar toolbar) {

        // The base setup runs first so that the title set next is not overwritten by it.
        super.setupToolbar(toolbar);

        toolbar.setTitle(getString(R.string.view_code_redemption_result_title));

    }

    /** Done closes the result. */
    @Override
    public void onAction() {
        dismiss();
    }

    @Nullable
    @Override
    public final String getActionText() {

        return getString(R.string.view_code_redemption_result_action_done);

    }

    @Nullable
    @Override
    public final IllustrationView.ButtonConfiguration getButtonConfiguration() {

        // Null means the illustration shows no extra button, so the only action is the Done text
        // from getActionText.
        return null;

    }

    @Nullable
    @Override
    public final Pair<Integer, Integer> getGradientColors() {

        // A coupon whose reward type has ordinal 2 gets a periwinkle-to-salmon gradient, and a
        // shop invite gets green at both ends, which is a flat colour. Any other result, including
        // a coupon with a different reward type, falls through to null. Because the check uses
        // ordinal, reordering the enum's constants changes which type matches.
        if (redemptionResult instanceof Redemption.Result.SubscriptionCouponRedemptionResult) {

            Redemption.Result.SubscriptionCouponRedemptionResult subscriptionCouponRedemptionResult = (Redemption.Result.SubscriptionCouponRedemptionResult) redemptionResult;

            if (subscriptionCouponRedemptionResult.reward.type.ordinal() == 2) {

                return new Pair<>(R.color.accent_periwinkle, R.color.accent_salmon);

            }

        } else if (redemptionResult instanceof Redemption.Result.ShopInviteRedemptionResult) {

            return new Pair<>(R.color.accent_green, R.color.accent_green);

        }

        return null;

    }

    @Nullable
    @Override
    public final String getHeroText() {

        return null;

    }

    @Override
    public final int getImage() {

        // Uses the same branches as getGradientColors, so the two must be kept in step. When no
        // case matches, -1 is returned as the image value.
        if (redemptionResult instanceof Redemption.Result.SubscriptionCouponRedemptionResult) {

            Redemption.Result.SubscriptionCouponRedemptionResult subscriptionCouponRedemptionResult = (Redemption.Result.SubscriptionCouponRedemptionResult) redemptionResult;

            if (subscriptionCouponRedemptionResult.reward.type.ordinal() == 2) {

                return R.drawable.illustration_gift_box;

            }

        } else if (redemptionResult instanceof Redemption.Result.ShopInviteRedemptionResult) {

            return R.drawable.illustration_checkmark_success;

        }

        return -1;

    }

    @Nullable
    @Override
    public final String getSubtitleText() {

        if (redemptionResult instanceof Redemption.Result.SubscriptionCouponRedemptionResult) {

            Redemption.Result.SubscriptionCouponRedemptionResult subscriptionCouponRedemptionResult = (Redemption.Result.SubscriptionCouponRedemptionResult) redemptionResult;

            // Unlike the gradient and image branches, this one depends on the reward's class and
            // not its type ordinal. A coupon result gets a subtitle whenever its reward is a
            // SubscriptionCouponReward.
            if (subscriptionCouponRedemptionResult.reward instanceof Reward.SubscriptionCouponReward) {

                Reward.SubscriptionCouponReward subscriptionCouponReward = (Reward.SubscriptionCouponReward) subscriptionCouponRedemptionResult.reward;

                // Fills the string with the formatted discount and the duration in FULL style.
                return getString(R.string.view_code_redemption_result_subtitle_subscription_coupon,
                        DiscountFormat.formatDiscount(subscriptionCouponReward.discount),
                        DurationFormat.formatDuration(subscriptionCouponReward.duration, DurationFormat.Style.FULL));

            }

        } else if (redemptionResult instanceof Redemption.Result.ShopInviteRedemptionResult) {

            return getString(R.string.view_code_redemption_result_subtitle_shop_invite);

        }

        return null;

    }

    @Nullable
    @Override
    public final String getTitleText() {

        // Only shop invites have a title, which is filled with the shop's name. Coupon results
        // return null here.
        if (redemptionResult instanceof Redemption.Result.ShopInviteRedemptionResult) {

            Redemption.Result.ShopInviteRedemptionResult shopInviteRedemptionResult = (Redemption.Result.ShopInviteRedemptionResult) redemptionResult;

            return getString(R.string.view_code_redemption_result_title_shop_invite, shopInviteRedemptionResult.shop.getName());

        }

        return null;

    }

    @Nullable
    @Override
    public final IllustrationView.ViewType getViewType() {

        return null;

    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set in onCreate so that the flag is already in place when onCreateView calls the base
        // class.
        setShowToolbar(true);

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater,
                                   @Nullable final ViewGroup container,
                                   @Nullable final Bundle savedInstanceState) {

        // applyConfiguration reads the getters now, so redemptionResult must already be set.
        // contentView is assigned before super.onCreateView, whose returned view is the one the
        // fragment shows.
        contentView = new IllustrationView(getContext());
        contentView.applyConfiguration(CodeRedemptionResultDialogFragment.this);

        return super.onCreateView(inflater, container, savedInstanceState);

    }

}
