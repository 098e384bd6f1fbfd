/*
 * Drives a sectioned RecyclerView list for a shop profile: a header, an optional action menu,
 * contact info, a location map and a list of barber relations. rebuildItems builds the action list
 * and the ordered section list from profile and barberRelations. The base adapter then uses
 * countItems, getSectionViewType, createItemViewHolder and bindItem to produce each section's
 * rows. Whether the viewer counts as the owner is read from profile.showPhone, and that decides
 * which actions, section titles, action texts and buttons appear. User events go out through the
 * nullable Listener, either from bound item views or from the onSectionRemoved and onItemBound
 * hooks.
 */
package com.telviren.mobile.android.telviren.ui.shop.profile

import shopprofile.ShopLocationMapReadyCallback
import shopprofile.ShopProfileActionListener
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Subscription
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.ShopBarberRelationViewEntity
import com.telviren.mobile.android.telviren.ui.recyclerview.ActionMenuRecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan
import com.telviren.mobile.android.telviren.ui.shop.profile.viewentities.ShopLocationInfoViewEntity
import com.telviren.mobile.android.telviren.ui.shop.profile.viewentities.ShopProfileViewEntity
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu
import com.telviren.mobile.android.telviren.utils.Font
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat
import com.telviren.mobile.android.telviren.utils.spans.CustomTypefaceSpan
import java.util.Locale

/**
 * Typed by the nested Section enum. The sections list and context it uses are not declared here,
 * so they come from the RecyclerViewAdapter base.
 */
class ShopProfileAdapter(context: Context) : RecyclerViewAdapter<ShopProfileAdapter.Section>(context) {

    /**
     * rebuildItems clears and refills this list on every call, and bindItem passes the same list
     * to the action menu row, so it must be rebuilt before that row binds.
     */
    val actions = ArrayList<ActionMenu.Action>()

    /**
     * Each entry becomes one row of SHOP_BARBER_RELATIONS, indexed by position in countItems and
     * bindItem. Assigning a new list does not rebuild sections, so rebuildItems has to run before
     * the change shows.
     */
    var barberRelations: List<ShopBarberRelationViewEntity> = ArrayList()

    /**
     * Every callback site uses a safe call, so events are dropped while this is null.
     */
    var listener: Listener? = null
    /**
     * While null, rebuildItems yields only the header, the share action menu (since
     * shopOwnerIsAuthenticated is then false) and barber rows if any exist.
     */
    var profile: ShopProfileViewEntity? = null

    /**
     * Only the barber section can have more than one row, one per relation. An empty list gives 0,
     * but rebuildItems leaves that section out in that case. Every other section, and a null
     * section, counts as one row.
     */
    override fun countItems(section: Section?): Int {
        return when (section) {
            Section.SHOP_BARBER_RELATIONS -> {
                barberRelations.size
            }

            Section.LOCATION_INFO,
            Section.SHOP_INFO,
            Section.ACTION_MENU,
            Section.SHOP_HEADER -> {
                1
            }

            else -> {
                1
            }
        }
    }

    /**
     * viewType is a layout resource id as returned by getSectionViewType, so both methods must
     * list the same ids. The item views are built in code from context, and the id only acts as a
     * key. Any unknown id, including the -2 fallback, yields null.
     */
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerItemView.ViewHolder<*>? {
        when (viewType) {
            R.layout.recycler_item_view_shop_profile_header -> {
                return ShopProfileHeaderRecyclerItemView.ViewHolder(ShopProfileHeaderRecyclerItemView(context))
            }

            R.layout.recycler_item_view_shop_profile_shop_info -> {
                return ShopInfoRecyclerItemView.ViewHolder(ShopInfoRecyclerItemView(context))
            }

            R.layout.recycler_item_view_action_menu -> {
                return ActionMenuRecyclerItemView.ViewHolder(ActionMenuRecyclerItemView(context))
            }

            R.layout.recycler_item_view_shop_location_info -> {
                return ShopLocationInfoRecyclerItemView.ViewHolder(ShopLocationInfoRecyclerItemView(context))
            }

            R.layout.recycler_item_view_shop_barber_relation -> {
                return ShopBarberRelationRecyclerItemView.ViewHolder(ShopBarberRelationRecyclerItemView(context))
            }

            else -> {
                return null
            }
        }
    }

    /**
     * Header and action menu fall into the empty branch, so removing them raises no listener
     * event.
     */
    override fun onSectionRemoved(section: Section) {
        when (section) {
            Section.SHOP_BARBER_RELATIONS -> {
                listener?.onInviteBarberClick()
            }

            Section.LOCATION_INFO -> {
                listener?.onLocationInfoClick()
            }

            Section.SHOP_INFO -> {
                listener?.onShopInfoClick()
            }

            else -> {
            }
        }
    }

    /**
     * The two when checks are independent: a bound barber row reports onBarberClick with its
     * position, a bound location row reports onLocationInfoClick, and other sections report
     * nothing.
     */
    override fun onItemBound(view: RecyclerItemView?, section: Section?, position: Int) {
        when (section) {
            Section.SHOP_BARBER_RELATIONS -> {
                listener?.onBarberClick(position)
            }

            else -> {
            }
        }
        when (section) {
            Section.LOCATION_INFO -> {
                listener?.onLocationInfoClick()
            }

            else -> {
            }
        }
    }

    /**
     * Order matters here. Actions are built first because ACTION_MENU is added only when actions
     * is non-empty, and super.rebuildItems runs last so the base sees the finished sections list.
     */
    override fun rebuildItems() {
        // Clearing first stops repeated rebuilds from stacking duplicate actions.
        actions.clear()
        val isOwnerAuthenticated = shopOwnerIsAuthenticated()
        // The owner view offers setup actions for whatever is missing. Any other viewer gets only
        // the share action, so for them the action menu is never empty.
        if (isOwnerAuthenticated) {
            profile?.let { profile ->
                val shop = profile.shop
                ShopLocationInfoViewEntity(profile.context, shop)
                // The LatLng below is non-null for any non-null address, so the test reduces to
                // shop.address being null.
                val address = shop.address
                // Offer to add location info only while the shop has no coordinates
                if ((if (address != null) LatLng(address.secondCoordinate, address.firstCoordinate) else null) == null)
                    // Index 0 goes with location info. The shop info, invite barber and share
                    // actions below use 1, 2 and 3.
                    actions.add(
                        ActionMenu.Action(
                            context.getString(R.string.view_shop_profile_action_location_info),
                            Icon.of(R.drawable.icon_line_location),
                            R.color.accent_gold,
                            ShopProfileActionListener(this, 0)
                        )
                    )
            }
            profile?.let { profile ->
                if (profile.isContactEmpty) {
                    // Shop info is offered while the contact details are empty, which is the
                    // reverse of the SHOP_INFO section test further down.
                    actions.add(
                        ActionMenu.Action(
                            context.getString(R.string.view_shop_profile_action_shop_info),
                            Icon.of(R.drawable.icon_line_info_circle),
                            R.color.accent_gold,
                            ShopProfileActionListener(
                                this,
                                1
                            )
                        )
                    )
                }
            }
            // The invite action is offered only before the first barber relation exists.
            if (barberRelations.isEmpty())
                actions.add(
                    ActionMenu.Action(
                        context.getString(R.string.view_shop_profile_action_invite_barber),
                        Icon.of(R.drawable.icon_line_user_plus),
                        R.color.accent_gold,
                        ShopProfileActionListener(this, 2)
                    )
                )
        } else {
            actions.add(
                ActionMenu.Action(
                    context.getString(R.string.view_shop_profile_action_share),
                    Icon.of(R.drawable.icon_line_share),
                    R.color.accent_gold,
                    ShopProfileActionListener(this, 3)
                )
            )
        }
        // Example: an owner profile with an address, empty contact and no barbers gives actions
        // [shop info, invite] and sections SHOP_HEADER, ACTION_MENU, LOCATION_INFO. A visitor with
        // the same data gets [share] and the same three sections.
        sections.clear()
        sections.add(Section.SHOP_HEADER)
        if (actions.isNotEmpty()) {
            sections.add(Section.ACTION_MENU)
        }
        profile?.let { profile ->
            if (!profile.isContactEmpty) {
                sections.add(Section.SHOP_INFO)
            }
        }
        profile?.let { profile ->
            val shop = profile.shop
            ShopLocationInfoViewEntity(profile.context, shop)
            val address = shop.address
            // This is the same address-present test as above, so for the owner the LOCATION_INFO
            // section and the location action never appear together.
            if ((if (address != null) LatLng(address.secondCoordinate, address.firstCoordinate) else null) != null)
                sections.add(Section.LOCATION_INFO)
        }
        if (barberRelations.isNotEmpty()) {
            sections.add(Section.SHOP_BARBER_RELATIONS)
        }
        super.rebuildItems()
    }

    /**
     * Ownership is taken from profile.showPhone alone, and a null profile counts as not the owner.
     */
    fun shopOwnerIsAuthenticated(): Boolean {
        return profile?.showPhone ?: false
    }

    /**
     * Section.getTitle supplies these labels: the edit string for shop and location info, and the
     * invite string for barbers. Non-owners, and any section whose content is absent, get the
     * empty string.
     */
    override fun getSectionActionText(section: Section): String {
        val isOwnerAuthenticated = shopOwnerIsAuthenticated()
        if (isOwnerAuthenticated) {
            when (section) {
                Section.SHOP_BARBER_RELATIONS -> {
                    return if (barberRelations.isNotEmpty()) {
                        Section.SHOP_BARBER_RELATIONS.getTitle(context)
                    } else {
                        ""
                    }
                }

                Section.LOCATION_INFO -> {
                    profile?.let { profile ->
                        val shop = profile.shop
                        ShopLocationInfoViewEntity(profile.context, shop)
                        val address = shop.address
                        if ((if (address != null) LatLng(address.secondCoordinate, address.firstCoordinate) else null) != null)
                            return Section.LOCATION_INFO.getTitle(
                                context
                            )
                    }
                }

                Section.SHOP_INFO -> {
                    profile?.let { profile ->
                        if (!profile.isContactEmpty)
                            return Section.SHOP_INFO.getTitle(context)
                    }
                }

                else -> {
                }
            }
        }
        return ""
    }

    /**
     * Falls back to Section.getActionText for the remaining sections, which gives the location
     * header for LOCATION_INFO and an empty string for SHOP_HEADER and ACTION_MENU.
     */
    override fun getSectionTitle(section: Section): String {
        when (section) {
            Section.SHOP_INFO -> {
                return if (shopOwnerIsAuthenticated()) {
                    context.getString(R.string.view_shop_profile_section_header_about)
                } else {
                    context.getString(R.string.view_shop_profile_section_header_about_us)
                }
            }

            Section.SHOP_BARBER_RELATIONS -> {
                return if (shopOwnerIsAuthenticated()) {
                    context.getString(R.string.view_shop_profile_section_header_staff)
                } else {
                    context.getString(R.string.view_shop_profile_section_header_barbers)
                }
            }

            else -> {
                return section.getActionText(context)
            }
        }
    }

    /**
     * The layout ids double as view types for createItemViewHolder. A null section maps to -2,
     * which that method turns into a null holder.
     */
    override fun getSectionViewType(section: Section?): Int {
        return when (section) {
            Section.SHOP_HEADER -> {
                R.layout.recycler_item_view_shop_profile_header
            }

            Section.SHOP_INFO -> {
                R.layout.recycler_item_view_shop_profile_shop_info
            }

            Section.ACTION_MENU -> {
                R.layout.recycler_item_view_action_menu
            }

            Section.LOCATION_INFO -> {
                R.layout.recycler_item_view_shop_location_info
            }

            Section.SHOP_BARBER_RELATIONS -> {
                R.layout.recycler_item_view_shop_barber_relation
            }

            else -> -2
        }
    }

    /**
     * Each holder is cast to the type createItemViewHolder made for its section, so a section and
     * view type that disagree throw ClassCastException. Profile-backed sections bind nothing while
     * profile is null.
     */
    override fun bindItem(holder: RecyclerItemView.ViewHolder<*>?, section: Section?, position: Int) {
        when (section) {
            Section.SHOP_HEADER -> {
                profile?.let { profile ->
                    val headerItemView =
                        (holder as ShopProfileHeaderRecyclerItemView.ViewHolder).recyclerItemView as ShopProfileHeaderRecyclerItemView
                    with(profile.shop) {
                        // The shop's profile picture URL feeds both the background and the avatar.
                        headerItemView.backgroundImageView.setImageUrl(profilePictureUrl)
                        headerItemView.profilePictureView.setImageUrl(profilePictureUrl)
                        headerItemView.nameTextView.text = name
                    }
                }
            }

            Section.ACTION_MENU -> {
                (holder as ActionMenuRecyclerItemView.ViewHolder).bindActions(actions)
            }

            Section.SHOP_INFO -> {
                profile?.let { profile ->
                    (holder as ShopInfoRecyclerItemView.ViewHolder).recyclerItemView.apply {
                        bioTextView.apply {
                            // The bio row is hidden when the bio is null or empty.
                            visibility =
                                if (profile.shop.bio?.isNotEmpty() == true) View.VISIBLE else View.GONE
                            text = profile.shop.bio
                        }
                        phoneNumberTextView.text = profile.getFormattedPhone()
                        // The phone icon, number and both contact buttons follow one rule: they
                        // are shown only for a non-null, non-empty formatted phone and hidden
                        // together otherwise.
                        phoneIconImageView.visibility =
                            if (profile.getFormattedPhone()?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        phoneNumberTextView.visibility =
                            if (profile.getFormattedPhone()?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        callButton.visibility =
                            if (profile.getFormattedPhone()?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        messageButton.visibility =
                            if (profile.getFormattedPhone()?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        // This assignment works because Listener extends
                        // ShopInfoRecyclerItemView.Listener. Events from the item reach the
                        // adapter's listener as it stands at bind time.
                        this.listener = this@ShopProfileAdapter.listener
                    }
                }
            }

            Section.LOCATION_INFO -> {
                profile?.let { profile ->
                    val context = profile.context
                    val shop = profile.shop
                    val locationInfoView = ShopLocationInfoViewEntity(context, shop)
                    (holder as ShopLocationInfoRecyclerItemView.ViewHolder).recyclerItemView.apply {
                        // A null address leaves the text empty. Otherwise AddressFormat gives a
                        // newline-separated address, with a title line in front when the title is
                        // non-empty.
                        addressTextView.text = shop.address?.let { shopLocation ->
                            val title = shopLocation.title
                            val addressText =
                                AddressFormat.formatAddress(shopLocation, false, "\n")
                            if (title.isNotEmpty()) {
                                // Title on its own line in semibold, above the address
                                val boldTitle = SpannableStringBuilder(title + "\n")
                                boldTitle.applySpan(
                                    CustomTypefaceSpan(
                                        Font.SEMIBOLD.getTypeface(
                                            context
                                        )
                                    )
                                )
                                // TextUtils.concat keeps the title's typeface span while joining
                                // it to the plain address text.
                                TextUtils.concat(boldTitle.spannable, addressText)
                            } else addressText
                        } ?: ""
                        // Both views get fresh ConstraintLayout params that fill this item view,
                        // which has no size yet on its first bind.
                        gradientView.layoutParams =
                            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        mapView.layoutParams =
                            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        // onCreate is forwarded before getMapAsync because a MapView must be
                        // created before it can deliver a map. The callback receives the location
                        // view entity and this holder.
                        mapView.onCreate(null)
                        mapView.getMapAsync(
                            ShopLocationMapReadyCallback(locationInfoView, holder)
                        )
                    }
                }
            }

            Section.SHOP_BARBER_RELATIONS -> {
                // position indexes barberRelations directly, so it must lie within the count that
                // countItems reported.
                val barberRelation = barberRelations[position]
                val showPhone = profile?.showPhone ?: false
                (holder as ShopBarberRelationRecyclerItemView.ViewHolder).recyclerItemView.apply {
                    backgroundImageView.setImageUrl(barberRelation.getUserEmail())
                    profilePictureView.setProfilePictureUrl(barberRelation.getUserEmail())
                    profilePictureView.setName(barberRelation.getUserName())
                    // The subscription pill and the create-appointment button appear only in the
                    // owner view, while visitors see book-appointment instead. The two appointment
                    // buttons are never visible together.
                    subscriptionPillTextView.visibility =
                        if (showPhone) View.VISIBLE else View.GONE
                    // Locale.ROOT keeps the uppercasing independent of the device language. A
                    // missing barber or level leaves the text null.
                    subscriptionPillTextView.text =
                        barberRelation.shopBarberRelation.barber?.subscriptionLevel?.value?.uppercase(
                            Locale.ROOT
                        )

                    val subscriptionColorRes =
                        when (barberRelation.shopBarberRelation.barber?.subscriptionLevel == Subscription.Level.PRO) {
                            true -> R.color.primary
                            else -> R.color.accent_silver
                        }
                    subscriptionPillTextView.setTintColor(
                        ContextCompat.getColor(
                            context,
                            subscriptionColorRes
                        )
                    )
                    nameTextView.text = barberRelation.getUserName()
                    bookAppointmentButton.visibility =
                        if (showPhone) View.GONE else View.VISIBLE
                    createAppointmentButton.visibility =
                        if (showPhone) View.VISIBLE else View.GONE

                    // The anonymous listener captures position from this bind, so edit and delete
                    // report the index the row had when it was last bound.
                    listener = object : ShopBarberRelationRecyclerItemView.Listener {
                        override fun onEditClicked() {
                            this@ShopProfileAdapter.listener?.onBarberEditClick(position)
                        }

                        override fun onDeleteClicked() {
                            this@ShopProfileAdapter.listener?.onBarberDeleteClick(position)
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * The enum order matches the order in which rebuildItems adds sections, but only the adapter's
     * sections list decides what is displayed.
     */
    enum class Section : RecyclerViewSection {
        SHOP_HEADER,
        ACTION_MENU,
        SHOP_INFO,
        LOCATION_INFO,
        SHOP_BARBER_RELATIONS;

        /**
         * getSectionTitle uses this for the sections the adapter does not title itself.
         */
        override fun getActionText(context: Context): String {
            return when (this) {
                SHOP_HEADER,
                ACTION_MENU -> ""

                SHOP_INFO -> context.getString(R.string.view_shop_profile_section_header_about)

                LOCATION_INFO -> context.getString(R.string.view_shop_profile_section_header_location_info)

                SHOP_BARBER_RELATIONS -> context.getString(R.string.view_shop_profile_section_header_staff)
            }
        }

        /**
         * Barber relations use TWO_EXACT, and every other section uses ONE_EXACT.
         */
        override fun getSpan(): RecyclerViewSpan {
            return when (this) {
                SHOP_HEADER,
                ACTION_MENU,
                SHOP_INFO,
                LOCATION_INFO -> RecyclerViewSpan.ONE_EXACT

                SHOP_BARBER_RELATIONS -> RecyclerViewSpan.TWO_EXACT
            }
        }

        /**
         * getSectionActionText uses this as the action label, not as a header.
         */
        override fun getTitle(context: Context): String {
            return when (this) {
                SHOP_HEADER,
                ACTION_MENU -> ""

                SHOP_INFO,
                LOCATION_INFO -> context.getString(R.string.view_shop_profile_section_header_action_edit)

                SHOP_BARBER_RELATIONS -> context.getString(R.string.view_shop_profile_action_invite_barber)
            }
        }
    }

    /**
     * Extends the shop info item's listener so one object can serve both that row and this
     * adapter. Barber callbacks carry the row's index within barberRelations.
     */
    interface Listener : ShopInfoRecyclerItemView.Listener {
        fun onShopInfoClick()

        fun onLocationInfoClick()

        fun onBarberClick(position: Int)

        fun onInviteBarberClick()

        fun onBarberEditClick(position: Int)

        fun onBarberDeleteClick(position: Int)

        fun onShopShareClick()
    }
}
