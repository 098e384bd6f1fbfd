/*
 * Shows a shop's profile in a dialog and loads the shop's active barber relations each time the
 * fragment starts. newInstance sets the shop, onCreateView builds the view from it, and onStart
 * asks ShopService for the relations and posts the result back through runOnUi. The view's
 * listener callbacks then use adapter positions to index into shopBarberRelations. Most actions
 * depend on the authenticated user's type: only clients can book, open the map or share.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import android.os.Bundle
import app.dispatch.TaggedRunnable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ContactClientEvent
import com.telviren.mobile.android.telviren.analytics.events.ShareShopEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.api.models.User.Type.CLIENT
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.sharing.ShareMedium
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.common.DialogFragment
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.viewentities.ShopProfileViewEntity
import icepick.State
import javax.inject.Inject

/** A [DialogFragment] displaying a [Shop]'s profile and its barbers list.  */
class ShopProfileDialogFragment : DialogFragment<ShopProfileView>(), ShopProfileView.Listener {

    @Inject lateinit var authenticationManager: AuthenticationManager
    @Inject lateinit var shopService: ShopService

    /**
     * Must be set by newInstance before the view is created; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    @State lateinit var shop: Shop
        protected set
    /**
     * Click handlers index this list by position, so a click before it has been assigned would
     * throw on lateinit access.
     */
    @State lateinit var shopBarberRelations: ArrayList<ShopBarberRelation>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before userType is read below, because that getter dereferences
        // authenticationManager.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Clients see the profile without a toolbar; every other user type keeps the base class
        // default.
        when (userType) {
            User.Type.CLIENT -> showToolbar = false
            else -> {
            }/* Do nothing. */
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        contentView = ShopProfileView(requireContext(), null).apply {
            setAdapter(ShopProfileAdapter(requireContext()))
            shopProfile = ShopProfileViewEntity(requireContext(), shop, false)
            listener = this@ShopProfileDialogFragment
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning to the dialog fetches the list again, and only
        // relations with ACTIVE status are requested.
        shopService.getShopBarberRelations(shop.objectId, arrayListOf(ShopBarberRelation.Status.ACTIVE),
            object : ApiCallback<List<ShopBarberRelation>> {
                override fun onSuccess(results: List<ShopBarberRelation>) {
                    // Stored and handed to the view together, so click positions from the
                    // adapter index into this same list; the view is then marked loaded.
                    runOnUi(ShopBarberRelationsUpdater(this@ShopProfileDialogFragment, ArrayList(results), ShopBarberRelationsUpdater.MODE_SHOW))
                }

                override fun onError(error: ApiError) {
                    runOnUi(TaggedRunnable(1, this@ShopProfileDialogFragment, error))
                }
            }
        )
    }

    /**
     * The position comes from the adapter, and the !! throws if a relation has no barber.
     */
    override fun onBarberClick(position: Int): Unit = showDialog(BarberProfileDialogFragment
        .forBarber(shopBarberRelations[position].barber!!)
    )

    override fun onBarberEditClick(position: Int) {
        // Booking needs the authenticated user as a Client, so for other user types a tap does
        // nothing.
        if (userType == CLIENT) {
            showDialog(BookAppointmentFormDialogFragment
                .newInstance(authenticationManager.authenticatedUser as Client,
                    shopBarberRelations[position].barber!!, null, null)
            )
        }
    }

    override fun onBarberDeleteClick(position: Int): Unit = Unit

    override fun onMessageClicked() {
        // If the shop has no phone number, nothing is sent and nothing is tracked. If the activity
        // is gone, the safe call skips the SMS but the event below is still tracked.
        shop.phoneNumber?.let {
            val number = it.format(context)
            (activity as Activity<*>?)?.sendSms(number)
            analytics?.track(ContactClientEvent(ContactClientEvent.Medium.SMS))
        }
    }

    override fun onCallClicked() {
        // Same flow as onMessageClicked, but it dials instead of texting.
        shop.phoneNumber?.let {
            val number = it.format(context)
            (activity as Activity<*>?)?.dialPhone(number)
            analytics?.track(ContactClientEvent(ContactClientEvent.Medium.PHONE))
        }
    }

    override fun onLocationInfoClick() {
        when (userType) {
            // Only clients get the map for the shop's address.
            CLIENT -> (activity as Activity<*>?)?.openMap(shop.address)
            else -> {
                /* Do nothing. */
            }
        }
    }

    override fun onShopInfoClick(): Unit = Unit
    override fun onShopShareClick() {
        // The share text includes the shop's name. Analytics records the medium and shop id only
        // when the share callback reports a chosen medium.
        if (userType == CLIENT) {
            (activity as Activity<*>?)?.share(getString(R.string.share_shop, shop.name),
                object : ShareCallback {
                    override fun onShare(medium: ShareMedium) {
                        analytics?.track(ShareShopEvent(AnalyticsEventType.SHARE_SHOP).apply {
                            putString("medium", medium.value)
                            putString("shop_id", shop.objectId)
                        })
                    }
                })
        }
    }

    override fun onInviteBarberClick(): Unit = Unit // Do nothing.

    /**
     * Every user-type branch goes through this getter, which throws a NullPointerException if
     * there is no authenticated user or the user's type is null.
     */
    val userType: User.Type
        get() = authenticationManager.authenticatedUser!!.type!!

    companion object {

        @JvmStatic
        fun newInstance(shop: Shop) = ShopProfileDialogFragment().apply { this.shop = shop }

    }

}
