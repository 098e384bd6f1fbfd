/*
 * Renders one referral row: the barber's code on a button that copies it, plus optional reward
 * texts for the referrer and the referee. Construction inflates the layout and binds the widgets.
 * Assigning barberToBarberReferralProgramViewModel then fills the button and both texts according
 * to the program's reward types.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.referrals

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Reward
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.TextView
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat

class BarberReferralCodeModuleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), XMLView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @BindView(R.id.module_view_barber_referral_code_referee_reward_text_view) lateinit var refereeRewardTextView: TextView

    @BindView(R.id.recycler_item_view_referral_code_referral_code_action_text_view) lateinit var referralCodeActionTextView: TextView

    @BindView(R.id.recycler_item_view_referral_code_referral_code_button) lateinit var referralCodeButton: Button

    @BindView(R.id.module_view_barber_referral_code_referrer_reward_text_view) lateinit var referrerRewardTextView: TextView

    private var referralCode: String? = null

    private var viewModel: BarberToBarberReferralProgramViewModel? = null

    init {
        // Must come before the listener below, since the button fields are lateinit and are filled
        // only by the bind inside update.
        update()
        referralCodeButton.setOnClickListener {
            // Copies the shown referral code to the clipboard
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the stored value, not the uppercased label, so a code "abc12" shown as
            // "ABC12" is copied as "abc12".
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, referralCode))
        }
    }

    private fun setReferralCode(value: String?) {
        referralCode = value
        referralCodeButton.text = referralCode?.uppercase()
    }

    override fun update() {
        // Attaches the inflated layout to this frame, then binds the annotated fields to its child
        // views.
        inflate(context, R.layout.module_view_barber_referral_code, this)
        ButterKnife.bind(this)
    }

    /**
     * Each assignment rewrites the button and both reward texts, and assigning null clears all
     * three.
     */
    var barberToBarberReferralProgramViewModel: BarberToBarberReferralProgramViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
            setReferralCode(value?.referralCode)
            // The referrer text appears only for a subscription balance reward, with its amount
            // converted to Double and formatted as currency; any other type leaves the text null.
            referrerRewardTextView.text =
                viewModel?.let { viewModel ->
                    if (Reward.Type.SUBSCRIPTION_BALANCE != viewModel.referralProgram.referrerReward.type)
                        return@let null
                    val subscriptionBalanceReward =
                        viewModel.referralProgram.referrerReward as Reward.SubscriptionBalanceReward
                    viewModel.context.getString(
                        R.string.module_barber_referral_referrer_reward_text,
                        PriceFormat.formatCurrency(subscriptionBalanceReward.amount.toDouble()))
                }
            // The referee text likewise appears only for a subscription coupon reward and shows
            // its discount through DiscountFormat.
            refereeRewardTextView.text =
                viewModel?.let { viewModel ->
                    if (Reward.Type.SUBSCRIPTION_COUPON != viewModel.referralProgram.refereeReward.type)
                        return@let null
                    val subscriptionCouponReward =
                        viewModel.referralProgram.refereeReward as Reward.SubscriptionCouponReward
                    viewModel.context.getString(
                        R.string.module_barber_referral_referee_reward_text,
                        DiscountFormat.formatDiscount(subscriptionCouponReward.discount))
                }
        }
}
