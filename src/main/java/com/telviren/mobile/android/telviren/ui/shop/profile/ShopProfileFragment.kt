/*
 * Shows the signed-in owner's shop profile and reacts to the owner's taps and to shop events from
 * the event bus. Loading runs as a chain: initContentView requests owner relations, and their
 * callback stores them and posts a ShopLoader. setShop shows the shop and requests its active
 * barber relations, which come back through LoadShopBarberRelationsCallback. The shop, its barber
 * relations and owner relations are kept as fields, which click handlers read by list position or
 * shop id. Bus events arrive only between onStart and onStop.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.events.ContactClientEvent
import com.telviren.mobile.android.telviren.api.models.Owner
import com.telviren.mobile.android.telviren.api.models.Shop
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.api.models.ShopOwnerRelation
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event.BarberJoinedShopEvent
import com.telviren.mobile.android.telviren.eventbus.Event.ShopAddedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.ShopBarberRelationRemovedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.ShopInfoUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.Event.ShopLocationInfoUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.CreateOwnerAppointmentCoordinator
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.ui.forms.ShopInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ShopLocationInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.inviteshopbarber.InviteShopBarberDialogFragment
import com.telviren.mobile.android.telviren.ui.shop.profile.viewentities.ShopProfileViewEntity
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment
import com.telviren.mobile.android.telviren.ui.widgets.ActionBarTitleView
import com.telviren.mobile.android.telviren.utils.Loadable
import icepick.State
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ShopProfileFragment : TabBarFragment<ShopProfileView>(), ShopProfileView.Listener {

    @Inject lateinit var authenticationManager: AuthenticationManager

    @Inject lateinit var eventBus: EventBus

    @Inject lateinit var shopService: ShopService

    lateinit var shopProfileAdapter: ShopProfileAdapter

    lateinit var actionBarTitleView: ActionBarTitleView

    /**
     * Assigned in onCreate from the authenticated user, so it is set before any view work runs.
     */
    @State protected lateinit var owner: Owner

    /**
     * Stays null until setShop runs; callers that need a shop go through getShop, which throws
     * while it is unset.
     */
    @JvmField @State var shop: Shop? = null

    @State
    lateinit var shopBarberRelations: ArrayList<ShopBarberRelation>

    @State
    lateinit var shopOwnerRelations: ArrayList<ShopOwnerRelation>

    /**
     * Nothing happens when the relation at this position has no barber; otherwise an appointment
     * coordinator for that barber is presented, with CANCEL as its rewind style.
     */
    override fun onBarberDeleteClick(position: Int) {
        shopBarberRelations[position].barber?.let {
            CreateOwnerAppointmentCoordinator (
                fragmentManager = parentFragmentManager,
                barber = it
            ).start(navigationStyle = NavigationStyle.Present(
                rewindStyle = RewindStyle.CANCEL
            ))
        }
    }

    override fun onBarberEditClick(position: Int) { /* Do nothing */ }

    override fun onBarberClick(position: Int) {
        showDialog(BarberProfileDialogFragment.forShopBarberRelation(shopBarberRelations[position]))
    }

    /**
     * The dial and the analytics event happen only when the shop has a phone number and it formats
     * to a non-null value.
     */
    override fun onCallClicked() {
        getShop().phoneNumber?.format(context)?.let {
            (activity as Activity<*>?)?.dialPhone(it)
            analytics?.track(ContactClientEvent(ContactClientEvent.Medium.PHONE))
        }
    }

    override fun onCreate(inState: Bundle?) {
        // Injection comes before super.onCreate, so injected fields are set before any base-class
        // onCreate code runs.
        App.appComponent.inject(this)
        super.onCreate(inState)
        setHasOptionsMenu(true)
        // The cast throws if the authenticated user is not an Owner, so this screen requires an
        // owner session.
        owner = authenticationManager.authenticatedUser as Owner
        shopProfileAdapter = ShopProfileAdapter(requireContext())
        // Both relation lists start empty here, so click handlers and event handlers can read them
        // before any load finishes.
        shopBarberRelations = ArrayList()
        shopOwnerRelations = ArrayList()
        actionBarTitleView = ActionBarTitleView(context = requireContext(), attrs = null)
    }

    override fun getTitle(): String {
        return getString(R.string.view_shop_profile_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View {
        return ShopProfileView(context = requireContext(), attributeSet = null).apply {
            setAdapter(shopProfileAdapter)
            listener = this@ShopProfileFragment
            // Later updates cast contentView back to ShopProfileView, so it must be this view.
            this@ShopProfileFragment.contentView = this
        }
    }

    override fun initContentView(view: ShopProfileView) {
        // Starts the load chain; the shop itself is set later, after this request's callback runs.
        shopService.getShopOwnerRelations(callback = LoadShopOwnerRelationsCallback(fragment = this))
    }

    /**
     * The dropdown with the shop's first address line is set only once a shop is loaded and has
     * that line. Otherwise the title view is returned as it already stands.
     */
    override fun getTitleView(): View? {
        if (shop != null) {
            getShop().address?.line1?.let {
                actionBarTitleView.setContentType(
                    contentType = ActionBarTitleView.ContentType.DropDown(
                        title = getTitle(),
                        dropDownTitle = it,
                        listener = SwitchShopClickListener(fragment = this)))
            }
        }
        return actionBarTitleView
    }

    override fun onInviteBarberClick() {
        // Picks the first owner relation whose shop id matches the current shop. For example, with
        // relations for shops A and B and current shop B, B's relation is used. No dialog opens
        // without a match or without an invite code.
        val shopOwnerRelation = shopOwnerRelations.firstOrNull { it.shop?.objectId == getShop().objectId }
        shopOwnerRelation?.inviteCode?.let {
            showDialog(fragment = InviteShopBarberDialogFragment.newInstance(
                shop = getShop(), shopInviteCode = it))
        }
    }

    override fun onLocationInfoClick() {
        showDialog(fragment = ShopLocationInfoFormDialogFragment().apply {
            shop = getShop()
        })
    }

    override fun onMessageClicked() {
        getShop().phoneNumber?.format(context)?.let {
            (activity as Activity<*>?)?.sendSms(it)
            analytics?.track(ContactClientEvent(ContactClientEvent.Medium.SMS))
        }
    }

    override fun onShopInfoClick() {
        showDialog(fragment = ShopInfoFormDialogFragment().apply {
            shop = getShop()
        })
    }

    override fun onShopShareClick() { /* Do nothing */ }

    /**
     * Gives non-null access to shop and throws UninitializedPropertyAccessException while no shop
     * has been set.
     */
    fun getShop(): Shop {
        return shop ?: throw UninitializedPropertyAccessException("lateinit property shop has not been initialized")
    }

    /**
     * Must run after onCreateView, because the cast below needs contentView to be the
     * ShopProfileView built there.
     */
    fun setShop(shop: Shop) {
        this.shop = shop
        (contentView as ShopProfileView).shopProfile =
        ShopProfileViewEntity(
            context = requireContext(),
            shop = shop,
            showPhone = true)
        // Only ACTIVE relations are requested, so the barber list shows active barbers of this
        // shop.
        shopService.getShopBarberRelations(
            shopId = getShop().objectId,
            status = arrayListOf(ShopBarberRelation.Status.ACTIVE),
            callback = LoadShopBarberRelationsCallback(fragment = this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBarberJoinedShopEvent(event: BarberJoinedShopEvent) {
        // Reloads active barber relations for the current shop so that the new barber appears;
        // getShop throws if no shop is set yet.
        shopService.getShopBarberRelations(
            shopId = getShop().objectId,
            status = arrayListOf(ShopBarberRelation.Status.ACTIVE),
            callback = LoadShopBarberRelationsCallback(fragment = this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopAddedEvent(event: ShopAddedEvent) {
        (contentView as ShopProfileView).setState(Loadable.State.LOADING)
        // Owner relations are reloaded so that the new shop's relation, and with it its invite
        // code, can be found by onInviteBarberClick.
        shopService.getShopOwnerRelations(callback = LoadShopOwnerRelationsCallback(fragment = this))
        // The new shop is shown right away without waiting for the owner-relation reload above.
        setShop(shop = event.shop)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopBarberRelationRemovedEvent(event: ShopBarberRelationRemovedEvent) {
        // The relation is removed locally by objectId with no server call. For example, ids [a, b,
        // c] with b removed become [a, c], and the view is rebuilt from that list.
        shopBarberRelations = ArrayList(shopBarberRelations.filter { it.objectId != event.shopBarberRelation.objectId })
        (contentView as ShopProfileView).shopBarberRelations = shopBarberRelations.map { ShopBarberRelationViewEntity(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopInfoUpdatedEvent(event: ShopInfoUpdatedEvent) {
        // An info change reruns the owner-relation load, whose callback posts a ShopLoader again.
        shopService.getShopOwnerRelations(callback = LoadShopOwnerRelationsCallback(fragment = this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopLocationInfoUpdated(event: ShopLocationInfoUpdatedEvent) {
        shopService.getShopOwnerRelations(callback = LoadShopOwnerRelationsCallback(fragment = this))
    }

    override fun onStart() {
        super.onStart()
        // The IfNotRegistered form keeps a repeated onStart from registering this fragment twice.
        eventBus.registerIfNotRegistered(subscriber = this)
    }

    override fun onStop() {
        super.onStop()
        // After unregistering, events posted while the fragment is stopped are not delivered here.
        eventBus.unregister(subscriber = this)
    }
}
