/*
 * Shows a barber's profile in a dialog, built either from a lone Barber or from a
 * ShopBarberRelation through the two factory methods. The chosen object is kept in
 * Icepick-annotated fields. onCreate injects dependencies and, for client users, tracks a
 * content-view analytics event, and onCreateView creates the profile view and registers this
 * fragment as its listener. When the view reports it is ready, the fragment gives it a pager
 * adapter and binds a view entity: client mode for a barber, owner mode for a relation.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ContentViewEvent
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import icepick.State
import javax.inject.Inject

class BarberProfileDialogFragment : DialogFragment<BarberProfileView>(), BarberProfileView.Listener {

    companion object {

        /**
         * Each factory sets exactly one of the two fields, so onContentViewReady takes a single
         * branch.
         */
        @JvmStatic
        fun forBarber(barber: Barber): BarberProfileDialogFragment {
            var dialogFragment = BarberProfileDialogFragment()
            dialogFragment.barber = barber
            return dialogFragment
        }

        @JvmStatic
        fun forShopBarberRelation(shopBarberRelation: ShopBarberRelation): BarberProfileDialogFragment {
            var dialogFragment = BarberProfileDialogFragment()
            dialogFragment.shopBarberRelation = shopBarberRelation
            return dialogFragment
        }

    }

    @Inject lateinit var authenticationManager: AuthenticationManager

    @State protected var barber: Barber? = null

    /**
     * Only forShopBarberRelation sets this field, which is also marked for Icepick state saving.
     */
    @State protected var shopBarberRelation: ShopBarberRelation? = null

    public override fun onEditAccountClicked() {
    }

    public override fun onContentViewReady(view: BarberProfileView) {
        val barberProfileView = view

        val barber = barber
        if (barber != null) {
            val childFragmentManager = childFragmentManager
            barberProfileView.setPagerAdapter(
                    BarberProfileFragmentPagerAdapter(childFragmentManager, context, barber,
                            BarberProfileViewEntity.ViewMode.CLIENT))
            barberProfileView.bindEntity(
                    BarberProfileViewEntity(barber, BarberProfileViewEntity.ViewMode.CLIENT))
        }

        // This runs after the barber branch, so if both fields were set, the relation's adapter
        // and owner-mode entity would replace the client-mode ones.
        val shopBarberRelation = shopBarberRelation
        // A relation whose barber is null binds nothing, leaving the view without an adapter or
        // entity.
        if (shopBarberRelation != null && shopBarberRelation.barber != null) {
            val childFragmentManager = childFragmentManager
            barberProfileView.setPagerAdapter(BarberProfileFragmentPagerAdapter(
                    childFragmentManager, context, shopBarberRelation))
            barberProfileView.bindEntity(
                    BarberProfileViewEntity(shopBarberRelation.barber,
                            BarberProfileViewEntity.ViewMode.OWNER))
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills authenticationManager, which is read a few lines down.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        val user = authenticationManager.authenticatedUser

        // Only clients are tracked; the event records the content type and the barber id, and
        // tracking is skipped when analytics is null.
        if (user is Client) {
            val barber = barber!!
            val event: AnalyticEvent = ContentViewEvent(AnalyticsEventType.CONTENT_VIEW)
            event.putString("content_type", "barber_profile")
            event.putString("barber_id", barber.id)
            analytics?.track(event)
        }

    }

    public override fun onCreateView(inflater: LayoutInflater,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View {
        // contentView and the listener are set before delegating to the base class, so both are in
        // place when it runs.
        val view = BarberProfileView(context)
        contentView = view
        view.listener = this
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
