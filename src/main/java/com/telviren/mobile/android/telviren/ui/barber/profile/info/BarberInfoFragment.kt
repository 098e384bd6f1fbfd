/*
 * Shows a barber's profile info as a list driven by a BarberInfoAdapter inside a BarberInfoView,
 * both created in onCreateView. initContentView fills that adapter from either the barber or a
 * shop-barber relation, depending on viewMode. It adds action rows suited to the signed-in user:
 * client actions, owner actions, or complete-profile prompts for the barber. Service calls run
 * with ApiCallback objects that update fields on the callback's thread and post view refreshes
 * through postToUiThread. Between onStart and onStop, event-bus subscriptions patch the barber or
 * the image list and redraw. Picking an image sets mode first, and onImagePicked then routes the
 * bitmap to the matching upload.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.AddBarberEvent
import com.telviren.mobile.android.telviren.analytics.events.BarberOnboardingEvent
import com.telviren.mobile.android.telviren.analytics.events.RemoveBarberEvent
import com.telviren.mobile.android.telviren.analytics.events.RemoveShopBarberEvent
import com.telviren.mobile.android.telviren.analytics.events.ShareBarberEvent
import com.telviren.mobile.android.telviren.analytics.events.UpdateProfilePictureEvent
import com.telviren.mobile.android.telviren.analytics.events.UploadImageEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Address
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.Image
import com.telviren.mobile.android.telviren.api.models.Owner
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService
import com.telviren.mobile.android.telviren.api.services.ShopService
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileViewEntity
import com.telviren.mobile.android.telviren.ui.common.Activity
import com.telviren.mobile.android.telviren.ui.common.Fragment
import com.telviren.mobile.android.telviren.ui.forms.LocationInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.CreateOwnerAppointmentCoordinator
import com.telviren.mobile.android.telviren.ui.forms.BarberInfoFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ReviewFormDialogFragment
import com.telviren.mobile.android.telviren.utils.ToastUtils
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment
import com.telviren.mobile.android.telviren.ui.images.viewer.ImageViewerDialogFragment
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.Loadable
import icepick.State
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Listens to its own adapter and to the image picker and viewer dialogs. The adapter's sections
 * (view models, client, owner and complete-profile actions, images) are assigned one by one, and
 * each assignment is followed by rebuildItems so the list shows the latest state.
 */
class BarberInfoFragment :
    Fragment<BarberInfoView>(),
    BarberInfoAdapter.Listener,
    ImagePickerDialogFragment.Listener,
    ImageViewerDialogFragment.Listener {

    @Inject
    @JvmField
    var authenticationManager: AuthenticationManager? = null

    @State
    @JvmField
    protected var barber: Barber? = null

    /**
     * Relation between the signed-in client and this barber. It is null until loaded, or after the
     * load fails, and in that case setClientActions offers the add action.
     */
    @State
    @JvmField
    protected var barberClientRelation: BarberClientRelation? = null

    @Inject
    @JvmField
    var barberClientRelationService: BarberClientRelationService? = null

    @Inject
    @JvmField
    var eventBus: EventBus? = null

    @JvmField
    var images: MutableList<Image>? = null

    /**
     * Most recently opened picker; the upload callbacks use it to toggle the progress indicator
     * and to dismiss it.
     */
    @JvmField
    var imagePickerDialogFragment: ImagePickerDialogFragment? = null

    @Inject
    @JvmField
    var shopService: ShopService? = null

    /**
     * Set just before a picker is shown; onImagePicked reads it to choose between a
     * profile-picture upload and a gallery photo upload.
     */
    @State
    @JvmField
    protected var mode: ImagePickingMode? = null

    /**
     * Source of the displayed barber when the fragment comes from newInstanceForShop; replaced by
     * the server's result after the barber is removed from the shop.
     */
    @State
    @JvmField
    protected var shopBarberRelation: ShopBarberRelation? = null

    @State
    @JvmField
    protected var viewMode: BarberProfileViewEntity.ViewMode? = null

    @Inject
    @JvmField
    var userService: UserService? = null

    /**
     * Rebuilds the client action row from scratch each time, and returns early for any user who is
     * not a Client, leaving earlier items in place. It is called once directly from
     * initContentView and again after each relation load, add or remove, so the add/remove toggle
     * follows barberClientRelation.
     */
    fun setClientActions() {
        val authenticatedUser = authenticationManager!!.authenticatedUser
        if (authenticatedUser !is Client) {
            return
        }

        val actionItems = ArrayList<ActionMenu.Action>()
        val barberClientRelationV2 = barberClientRelation
        val clientRelation = barberClientRelationV2?.clientRelation
        // Remove is offered only when a relation exists and its clientRelation is marked visible;
        // a null relation, a null clientRelation or visible false all lead to the add action
        // instead.
        if (barberClientRelationV2 != null && clientRelation?.visible == true) {
            actionItems.add(
                ActionMenu.Action(
                    getString(R.string.view_barber_info_action_remove), Icon.of(
                        R.drawable.icon_line_user_times
                    ), R.color.negative
                ) {
                    barberClientRelationService!!.deleteBarberClientRelation(
                        object : ApiCallback<BarberClientRelation> {
                            override fun onError(error: ApiError) {
                                postToUiThread { showError(error) }
                            }

                            // The returned relation replaces the stored one before the refresh is
                            // posted, so the rebuilt row reflects the server's version, and the
                            // analytics barber id is read from that same result.
                            override fun onSuccess(result: BarberClientRelation?) {
                                barberClientRelation = result
                                postToUiThread { setClientActions() }
                                val removedBarber = barberClientRelation!!.barber
                                val event: AnalyticEvent =
                                    RemoveBarberEvent(AnalyticsEventType.REMOVE_BARBER)
                                event.putString("barber_id", removedBarber.id)
                                analytics!!.track(event)
                            }
                        },
                        barberClientRelation
                    )
                }
            )
        } else {
            actionItems.add(
                ActionMenu.Action(
                    getString(R.string.view_barber_info_action_add), Icon.of(
                        R.drawable.icon_line_user_plus
                    ), R.color.primary
                ) {
                    barberClientRelationService!!.addRelation(
                        object : ApiCallback<BarberClientRelation> {
                            override fun onError(error: ApiError) {
                                postToUiThread { showError(error) }
                            }

                            // Same pattern as removal: store the result, post the row rebuild,
                            // then track the added barber's id.
                            override fun onSuccess(result: BarberClientRelation?) {
                                barberClientRelation = result
                                postToUiThread { setClientActions() }
                                val addedBarber = barberClientRelation!!.barber
                                val event: AnalyticEvent =
                                    AddBarberEvent(AnalyticsEventType.ADD_BARBER)
                                event.putString("barber_id", addedBarber.id)
                                analytics!!.track(event)
                            }
                        },
                        barber
                    )
                }
            )
        }
        // Booking appears only for bookable barbers; the form receives the signed-in Client, this
        // barber and two null extras.
        if (barber!!.bookable) {
            actionItems.add(
                ActionMenu.Action(
                    getString(R.string.view_barber_info_action_book), Icon.of(
                        R.drawable.icon_line_calendar
                    ), R.color.primary
                ) {
                    showDialog(BookAppointmentFormDialogFragment.newInstance(authenticationManager!!.authenticatedUser as Client, barber!!, null, null))
                }
            )
        }
        actionItems.add(
            ActionMenu.Action(
                getString(R.string.view_barber_info_action_review), Icon.of(
                    R.drawable.icon_line_star
                ), R.color.primary
            ) {
                showDialog(ReviewFormDialogFragment.newInstance(barber!!, authenticationManager!!.authenticatedUser as Client))
            }
        )
        actionItems.add(
            ActionMenu.Action(
                getString(R.string.view_barber_info_action_share), Icon.of(
                    R.drawable.icon_line_share
                ), R.color.primary
            ) {
                shareBarber()
            }
        )
        (container as BarberInfoView).adapter!!.apply {
            // Keeps at most the first four actions in the order they were added, so the add order
            // above sets priority; with five, the last one added would be dropped.
            clientActionItems = if (actionItems.size > 4) {
                actionItems.subList(0, 4)
            } else {
                actionItems
            }
            rebuildItems()
        }
    }

    /**
     * On the barber's own profile this opens the location form for editing. Anyone else gets the
     * map, but only when an address exists and its type is not RESIDENTIAL; a missing or
     * residential address does nothing.
     */
    fun openAddress() {
        val barber = barber ?: return
        if (barber == authenticationManager!!.authenticatedUser) {
            val fragment = LocationInfoFormDialogFragment.forBarber(barber)
            showDialog(fragment)
            return
        }
        val address = barber.address
        if (address != null && Address.Type.RESIDENTIAL != address.type) {
            (activity as Activity<*>?)?.openMap(barber.address)
        }
    }

    fun showError(error: ApiError) {
        ToastUtils.showStyledToast(context, error.message)
    }

    /**
     * Replaces the barber and calls setupContentView so the screen reflects the new object.
     */
    fun setBarber(barber: Barber?) {
        this.barber = barber
        setupContentView()
    }

    /**
     * Pushes the list into the adapter, then recomputes the complete-profile prompts from what is
     * missing, but only in BARBER view mode. Example: a barber with address and hours, a null bio,
     * a phone number that normalizes to empty, no images and no profile picture gets three
     * prompts: info, photos and profile picture.
     */
    fun setImages(images: MutableList<Image>?) {
        this.images = images
        (container as BarberInfoView).adapter!!.apply {
            imageItems = images
            rebuildItems()
        }

        val barber = barber
        if (barber != null && viewMode == BarberProfileViewEntity.ViewMode.BARBER) {
            val actionItems = ArrayList<ActionMenu.Action>()
            val viewModel = BarberLocationInfoViewModel(
                context, barber,
                barber == authenticationManager!!.authenticatedUser
            )
            // One prompt covers both parts; it appears when either the address or the hours are
            // missing.
            if (!viewModel.hasAddress() || !viewModel.hasHours()) {
                actionItems.add(
                    ActionMenu.Action(
                        getString(R.string.view_barber_info_action_address_hours),
                        Icon.of(R.drawable.icon_line_location), R.color.primary
                    ) {
                        openAddress()
                    }
                )
            }
            // The info prompt needs a null bio and a phone number that is absent or normalizes to
            // empty; a non-null bio alone suppresses it.
            if (barber.bio == null &&
                (barber.phoneNumber == null || barber.phoneNumber!!.normalize().isEmpty())
            ) {
                actionItems.add(
                    ActionMenu.Action(
                        getString(R.string.view_barber_info_action_info),
                        Icon.of(R.drawable.icon_line_info_circle), R.color.primary
                    ) {
                        showDialog(BarberInfoFormDialogFragment.newInstance(this.barber, false))
                    }
                )
            }
            // Reads the field assigned from the argument above, so an empty list passed in brings
            // back the photos prompt.
            if (this.images!!.isEmpty()) {
                actionItems.add(
                    ActionMenu.Action(
                        getString(R.string.view_barber_info_action_photos),
                        Icon.of(R.drawable.icon_line_user_frame), R.color.primary
                    ) {
                        // mode is set before the picker opens, so the later onImagePicked call
                        // knows where the bitmap goes.
                        mode = ImagePickingMode.PHOTO
                        imagePickerDialogFragment = ImagePickerDialogFragment()
                        showDialog(imagePickerDialogFragment!!)
                    }
                )
            }
            if (barber.profilePictureUrl.isNullOrEmpty()) {
                actionItems.add(
                    ActionMenu.Action(
                        getString(
                            R.string.view_barber_info_action_profile_picture
                        ),
                        Icon.of(R.drawable.icon_line_user_frame),
                        R.color.primary
                    ) {
                        mode = ImagePickingMode.PROFILE_PICTURE
                        imagePickerDialogFragment = ImagePickerDialogFragment()
                        showDialog(imagePickerDialogFragment!!)
                    }
                )
            }
            (container as BarberInfoView).adapter!!.apply {
                completeProfileItems = if (actionItems.size > 4) {
                    actionItems.subList(0, 4)
                } else {
                    actionItems
                }
                rebuildItems()
            }
        }
    }

    /**
     * In OWNER mode the relation's barber is shared, otherwise the fragment's barber. The text
     * includes the profile URL when one exists and only the name otherwise, and the share
     * callback's value is passed along to the analytics event.
     */
    fun shareBarber() {
        val barberToShare: Barber? = when {
            viewMode == BarberProfileViewEntity.ViewMode.OWNER -> {
                shopBarberRelation!!.barber
            }
            else -> {
                barber
            }
        }

        val shareText = barberToShare?.let {
            when {
                barberToShare.profileUrl != null -> {
                    getString(
                        R.string.share_barber_profile_url,
                        barberToShare.name, barberToShare.profileUrl
                    )
                }
                else -> {
                    getString(R.string.share_barber, barberToShare.name)
                }
            }
        }

        shareText(shareText!!) {
            analytics!!.track(ShareBarberEvent(barberToShare, it))
        }
    }

    /**
     * Acts only when the updated user equals the shown barber, that is, a barber viewing their own
     * profile; the cast then swaps in the fresh object before redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthenticatedUserUpdatedEvent(event: Event.AuthenticatedUserUpdatedEvent) {
        if (barber == event.user) {
            barber = event.user as Barber
            setupContentView()
        }
    }

    /**
     * Clears the barber's address in place and redraws, so the location section no longer shows
     * the shop's address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBarberRemovedFromShopNotificationEvent(
        event: Event.BarberRemovedFromShopNotificationEvent
    ) {
        barber!!.address = null
        setupContentView()
    }

    /**
     * Injection runs before super.onCreate, so the injected services are set before the base
     * class's creation steps run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Branches on viewMode's ordinal. Ordinal 2 builds from shopBarberRelation with editing off,
     * while ordinals 0 and 1 build from barber, editable only when that barber is the signed-in
     * user. Any other ordinal leaves the view untouched. Both branches mark the view LOADED at
     * once and then fetch images asynchronously.
     */
    override fun initContentView(view: BarberInfoView) {
        val viewModel: BarberInfoViewModel
        val locationViewModel: BarberLocationInfoViewModel
        val loadableState = Loadable.State.LOADED

        when (viewMode!!.ordinal) {
            2 -> {
                val relation = shopBarberRelation
                // Nothing is drawn when the relation or its barber is null.
                if (relation?.barber != null) {
                    viewModel = BarberInfoViewModel(
                        requireContext(), shopBarberRelation!!.barber!!,
                        false
                    )
                    locationViewModel = BarberLocationInfoViewModel(
                        context, shopBarberRelation!!.barber,
                        false
                    )
                    view.adapter!!.apply {
                        this.viewModel = viewModel
                        this.locationViewModel = locationViewModel
                        rebuildItems()
                    }

                    view.setState(loadableState)

                    val authenticatedUser = authenticationManager!!.authenticatedUser
                    // Owner actions are built only for an Owner user; other users see no owner
                    // row.
                    if (authenticatedUser is Owner) {
                        val actionItems = ArrayList<ActionMenu.Action>()
                        // Schedule and remove are offered only for ACTIVE relations, while share
                        // is added in every case, so an inactive relation shows share alone.
                        if (shopBarberRelation!!.status == ShopBarberRelation.Status
                                .ACTIVE
                        ) {
                            actionItems.add(
                                ActionMenu.Action(
                                    getString(R.string.view_barber_info_action_schedule),
                                    Icon.of(R.drawable.icon_line_calendar_plus),
                                    R.color.primary
                                ) {
                                    // Starts appointment creation for this barber with an empty
                                    // extra list, presented so that rewinding cancels.
                                    CreateOwnerAppointmentCoordinator(
                                        parentFragmentManager,
                                        shopBarberRelation!!.barber,
                                        arrayListOf<Any>()
                                    ).start(NavigationStyle.Present(RewindStyle.CANCEL))
                                }
                            )
                            actionItems.add(
                                ActionMenu.Action(
                                    getString(R.string.view_barber_info_action_remove),
                                    Icon.of(R.drawable.icon_line_trash),
                                    R.color.accent_red
                                ) {
                                    shopService!!.removeBarber(
                                        shopBarberRelation!!,
                                        object : ApiCallback<ShopBarberRelation> {
                                            override fun onError(error: ApiError) {
                                                postToUiThread { showError(error) }
                                            }

                                            // The server's relation replaces the stored one, and
                                            // its barber's address is cleared locally before the
                                            // redraw, as the shop-removal event handler does.
                                            // Analytics gets an empty barber id when there is
                                            // none, and the shop's objectId, falling back to
                                            // shopId.
                                            override fun onSuccess(result: ShopBarberRelation?) {
                                                val removedRelation = result!!
                                                shopBarberRelation = removedRelation
                                                removedRelation.barber?.address = null
                                                postToUiThread { setupContentView() }
                                                val event: AnalyticEvent = RemoveShopBarberEvent(
                                                    AnalyticsEventType.REMOVE_SHOP_BARBER
                                                )
                                                event.putString(
                                                    "barber_id",
                                                    removedRelation.barber?.id ?: ""
                                                )
                                                event.putString(
                                                    "shop_id",
                                                    removedRelation.shop?.objectId ?: removedRelation.shopId
                                                )
                                                analytics!!.track(event)
                                            }
                                        }
                                    )
                                }
                            )
                        }
                        actionItems.add(
                            ActionMenu.Action(
                                getString(R.string.view_barber_info_action_share),
                                Icon.of(
                                    R.drawable.icon_line_share
                                ),
                                R.color.primary
                            ) {
                                shareBarber()
                            }
                        )
                        (container as BarberInfoView).adapter!!.apply {
                            ownerActionItems = if (actionItems.size > 4) {
                                actionItems.subList(0, 4)
                            } else {
                                actionItems
                            }
                            rebuildItems()
                        }
                    }

                    // The image list arrives later; setImages refreshes the adapter but adds
                    // prompts only in BARBER mode.
                    userService!!.getImages(
                        object : ApiCallback<MutableList<Image>> {
                            override fun onError(error: ApiError) {
                                // A failed image load leaves an empty image list, which later
                                // image changes update.
                                postToUiThread { images = mutableListOf() }
                            }

                            override fun onSuccess(result: MutableList<Image>?) {
                                postToUiThread { setImages(result) }
                            }
                        },
                        barber ?: shopBarberRelation!!.barber
                    )
                }
            }
            0, 1 -> {
                val b = barber
                if (b != null) {
                    viewModel = BarberInfoViewModel(
                        requireContext(),
                        b,
                        b == authenticationManager!!.authenticatedUser
                    )
                    locationViewModel = BarberLocationInfoViewModel(
                        context,
                        b,
                        b == authenticationManager!!.authenticatedUser
                    )
                    view.adapter!!.apply {
                        this.viewModel = viewModel
                        this.locationViewModel = locationViewModel
                        rebuildItems()
                    }

                    view.setState(loadableState)

                    // Client actions are drawn at once with the current relation, which may be
                    // restored or null, and drawn again when the relation query below returns.
                    setClientActions()

                    val authenticatedUser = authenticationManager!!.authenticatedUser
                    if (authenticatedUser is Client) {
                        // The relation is queried only for Client users; onError clears it, so the
                        // row falls back to the add action.
                        barberClientRelationService!!.getBarberClientRelation(
                            authenticatedUser,
                            barber,
                            object : ApiCallback<BarberClientRelation> {
                                override fun onError(error: ApiError) {
                                    barberClientRelation = null
                                    postToUiThread { setClientActions() }
                                }

                                override fun onSuccess(result: BarberClientRelation?) {
                                    barberClientRelation = result
                                    postToUiThread {
                                        this@BarberInfoFragment.setClientActions()
                                    }
                                }
                            }
                        )
                    }

                    userService!!.getImages(
                        object : ApiCallback<MutableList<Image>> {
                            override fun onError(error: ApiError) {
                                // On failure the list becomes empty without a redraw; a later
                                // upload or removal then refreshes it.
                                postToUiThread { images = mutableListOf() }
                            }

                            override fun onSuccess(result: MutableList<Image>?) {
                                postToUiThread { setImages(result) }
                            }
                        },
                        barber ?: shopBarberRelation!!.barber
                    )
                }
            }
        }
    }

    /**
     * Seeds every adapter list with an empty list so rebuildItems can run before any data arrives.
     * container is assigned here because setClientActions and setImages cast it to BarberInfoView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = BarberInfoView(context)

        val adapter = BarberInfoAdapter(context).apply {
            this.completeProfileItems = mutableListOf<Any>()
            this.clientActionItems = mutableListOf<Any>()
            this.ownerActionItems = mutableListOf<Any>()
            this.imageItems = mutableListOf<Image>()
            this.listener = this@BarberInfoFragment
        }

        view.adapter = adapter

        this.container = view

        return view
    }

    /**
     * Removes the image at the given index and reruns setImages. For example, removing the only
     * image in BARBER mode leaves the list empty, so the photos prompt comes back.
     */
    override fun onImageRemoved(index: Int) {
        images!!.removeAt(index)
        setImages(images)
    }

    /**
     * The contains check skips an image that is already present, such as one already inserted at
     * the front by the upload callback in onImagePicked, when Image equality matches them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploadedEvent(event: Event.ImageUploadedEvent) {
        if (!images!!.contains(event.image)) {
            images!!.add(0, event.image)
            setupContentView()
        }
    }

    /**
     * After the invite is redeemed, the barber takes the shop's address and the screen is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopInviteCodeRedeemed(event: Event.ShopInviteCodeRedeemedEvent) {
        barber!!.address = event.shop.address
        setupContentView()
    }

    /**
     * Events are received only between onStart and onStop; registerIfNotRegistered avoids
     * registering twice.
     */
    override fun onStart() {
        super.onStart()

        eventBus!!.registerIfNotRegistered(this)
    }

    override fun onStop() {
        super.onStop()

        eventBus!!.unregister(this)
    }

    /**
     * Shows progress in the picker, then uploads according to mode. Errors hide the progress and
     * show a toast, and successes dismiss the picker.
     */
    override fun onImagePicked(bitmap: Bitmap) {
        imagePickerDialogFragment?.setProgressVisible(true)
        when (mode) {
            null -> {}
            ImagePickingMode.PROFILE_PICTURE -> {
                userService!!.uploadProfilePicture(
                    barber,
                    bitmap,
                    object : ApiCallback<Void> {
                        override fun onError(error: ApiError) {
                            postToUiThread {
                                imagePickerDialogFragment?.setProgressVisible(false)
                                showError(error)
                            }
                        }

                        // The bitmap is recycled only after a successful upload; on error it is
                        // kept.
                        override fun onSuccess(result: Void?) {
                            postToUiThread { imagePickerDialogFragment?.dismiss() }
                            bitmap.recycle()
                            analytics!!.track(
                                UpdateProfilePictureEvent()
                            )
                        }
                    }
                )
            }
            ImagePickingMode.PHOTO -> {
                userService!!.uploadImage(
                    barber,
                    bitmap,
                    object : ApiCallback<Image> {
                        override fun onError(error: ApiError) {
                            postToUiThread {
                                imagePickerDialogFragment?.setProgressVisible(false)
                                showError(error)
                            }
                        }

                        // The new image goes first in the list, and setImages refreshes the
                        // adapter and prompts, so the photos prompt disappears in BARBER mode.
                        override fun onSuccess(result: Image?) {
                            postToUiThread {
                                imagePickerDialogFragment?.dismiss()
                                images!!.add(0, result!!)
                                setImages(images)
                            }
                            bitmap.recycle()
                            analytics!!.track(
                                UploadImageEvent()
                            )
                            analytics!!.track(
                                BarberOnboardingEvent(OnboardingSection.Item.Type.IMAGES)
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Target of a picked image: PROFILE_PICTURE replaces the barber's picture and PHOTO adds to
     * the gallery.
     */
    enum class ImagePickingMode {
        PROFILE_PICTURE, PHOTO
    }

    companion object {

        @JvmStatic
        fun newInstance(barber: Barber?, viewMode: BarberProfileViewEntity.ViewMode?):
                BarberInfoFragment {
            val barberInfoFragment = BarberInfoFragment()
            barberInfoFragment.barber = barber
            barberInfoFragment.viewMode = viewMode
            return barberInfoFragment
        }

        /**
         * Leaves barber null, so it needs the view mode whose ordinal is 2; the other branch draws
         * nothing without a barber.
         */
        @JvmStatic
        fun newInstanceForShop(
            shopBarberRelation: ShopBarberRelation?, viewMode: BarberProfileViewEntity.ViewMode?
        ):
                BarberInfoFragment {
            val barberInfoFragment = BarberInfoFragment()
            barberInfoFragment.shopBarberRelation = shopBarberRelation
            barberInfoFragment.viewMode = viewMode
            return barberInfoFragment
        }
    }
}
