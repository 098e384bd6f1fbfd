/*
 * Supplies the barber home screen with one referral row and a share action. observeState injects
 * dependencies and reads the signed-in barber. renderState then stores each state's program and
 * ends loading, so the row count and the loading check report the row once a program arrives.
 * bindView turns the program and barber into the row's view model, and onStart shares a message
 * with the barber's code and the referee discount.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.referrals

import android.content.Context
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.ReferralProgram
import com.telviren.mobile.android.telviren.api.models.Reward
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.ui.barber.home.BarberHomeModule
import com.telviren.mobile.android.telviren.ui.barber.home.statemanagement.ModuleState
import com.telviren.mobile.android.telviren.ui.common.Fragment
import com.telviren.mobile.android.telviren.ui.common.Navigator
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat
import icepick.State
import javax.inject.Inject

class BarberReferralCodeModule(context: Context, navigator: Navigator) :
    BarberHomeModule<BarberReferralCodeModuleView>(context, navigator) {

    /**
     * Null until renderState delivers a state carrying a program; the row count and loading checks
     * both key off this field.
     */
    var referralProgram: ReferralProgram? = null

    /**
     * Set only in observeState, so onStart and bindView must run after it or reading it throws.
     */
    @State lateinit var barber: Barber

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    override fun getActionText(context: Context?): String {
        return context?.getString(R.string.module_barber_referral_header_title).orEmpty()
    }

    override fun getTitle(context: Context?): String {
        return context?.getString(R.string.module_barber_referral_header_action).orEmpty()
    }

    override fun getItemCount(): Int = if (null == referralProgram) 0 else 1

    override fun onStart() {
        // Sharing happens only for a subscription coupon referee reward; any other type or a
        // missing program returns without action, and a null discount stops it on the next line.
        if (Reward.Type.SUBSCRIPTION_COUPON != referralProgram?.refereeReward?.type) return
        val discount = (referralProgram?.refereeReward as Reward.SubscriptionCouponReward).discount ?: return
        val discountString = DiscountFormat.formatDiscount(discount).toString()
        (navigator as Fragment<*>?)?.shareText(
            context.getString(R.string.share_b2b_referral, barber.referralCode, discountString), ShareCallback { })
    }

    override fun createView(): ViewGroup {
        return BarberReferralCodeModuleView(context, null)
    }

    override fun bindView(viewGroup: ViewGroup?, position: Int) {
        (viewGroup as BarberReferralCodeModuleView?)?.let {
            // A null program leaves the view model null, which clears the row's button and texts.
            it.barberToBarberReferralProgramViewModel = referralProgram?.let { referralProgram ->
                BarberToBarberReferralProgramViewModel(
                    barber.referralCode, context, barber, referralProgram)
            }
        }
    }

    override fun isLoadingOrEmpty(): Boolean {
        return null == referralProgram
    }

    override fun observeState() {
        // Injection must come before the read of authenticationManager below; the cast there fails
        // if the signed-in user is not a Barber.
        App.appComponent.inject(this)
        super.observeState()
        barber = authenticationManager.authenticatedUser as Barber
    }

    override fun renderState(state: ModuleState?) {
        referralProgram = state?.referralProgram
        finishLoading()
        finishLoading()
    }
}
