/*
 * Builds the menu tab: a MenuView with a profile header made from the stored user, and a list of
 * MenuItemViewModel rows that each carry their own click action. Subclasses supply
 * defaultMenuItems, and updateAllMenuItems places them ahead of the shared rows. When the
 * switch-profile flag is on, onCreate fetches the account's users, and once two or more arrive the
 * options menu is rebuilt with a switch-profile action. Between onStart and onStop the fragment is
 * subscribed to the event bus, so user update events refresh the header. The MenuView listener
 * callbacks open fixed link URLs or the account form.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.app.AppSettings
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.configurations.DebugConfiguration
import com.telviren.mobile.android.telviren.eventbus.Event.AuthenticatedUserUpdatedEvent
import com.telviren.mobile.android.telviren.eventbus.EventBus
import com.telviren.mobile.android.telviren.featureflags.FeatureFlag
import com.telviren.mobile.android.telviren.preferences.FeatureFlagPreferences
import com.telviren.mobile.android.telviren.support.SupportManager
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.LogoutEvent
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.ChangePasswordCoordinator
import com.telviren.mobile.android.telviren.ui.forms.AccountFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.RedeemCodeFormDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuProfileViewModel
import com.telviren.mobile.android.telviren.ui.menu.views.MenuView
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat

import icepick.State

import io.intercom.android.sdk.IntercomSpace

import java.util.Base64

import javax.inject.Inject

import org.json.JSONObject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * onCreateView, onPrepareOptionsMenu, onStop and the listener callbacks are final, so subclasses
 * change the screen only through defaultMenuItems, reloadMenuItems and the event handler.
 */
abstract class MenuFragment : TabBarFragment<MenuView>(), MenuView.Listener {

    /**
     * Internal rather than private so that SwitchUserOptionAction can call refreshAccessToken
     * through the fragment.
     */
    @Inject
    internal lateinit var authenticationManager: AuthenticationManager

    @Inject
    internal lateinit var appSettings: AppSettings

    @Inject
    internal lateinit var eventBus: EventBus

    @Inject
    internal lateinit var supportManager: SupportManager

    /**
     * Read only in onCreate, to decide whether the account's users are fetched at all.
     */
    @Inject
    internal lateinit var featureFlagPreferences: FeatureFlagPreferences<FeatureFlag>

    internal var profileItems: List<Any>? = null

    /**
     * Saved and restored by Icepick across recreation. It must be assigned before onCreateView
     * runs, because reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    @State
    internal lateinit var user: User
    /**
     * Starts empty, so the switch-profile action stays hidden until the callback delivers at least
     * two users.
     */
    internal var accountUsers: List<User> = mutableListOf()
    private val accountUsersCallback = object : AppCallback<List<User>> {
        override fun onError(error: AppError) {
            // NOOP
        }

        // A null result keeps the previous list and skips the menu rebuild.
        override fun onSuccess(data: List<User>?) {
            data?.let { users ->
                accountUsers = users
                // Makes the activity run onPrepareOptionsMenu again, which reads the new list. If
                // the fragment is detached, activity is null and no rebuild happens.
                activity?.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Rows a subclass puts at the very top of the list; empty by default.
     */
    protected open var defaultMenuItems: List<MenuItemViewModel> = emptyList()

    final override fun getActionBarTitle() = getString(R.string.view_menu_action_bar_title)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is kept as contentView so that later calls (the event handler and
        // updateAllMenuItems) can reach it through a null-safe access.
        return MenuView(requireContext(), null).also { tabView ->
            this.contentView = tabView
            tabView.listener = this
            tabView.menuProfile = MenuProfileViewModel(user)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the flag off nothing is fetched, accountUsers stays empty and no switch action is
        // ever added.
        if (featureFlagPreferences.isEnabled(FeatureFlag.SWITCH_PROFILE)) {
            authenticationManager.getAccountUsers(accountUsersCallback)
        }

        // Without this the fragment's onPrepareOptionsMenu is never called, so the switch action
        // could not appear.
        setHasOptionsMenu(true)
    }

    /**
     * Delivered on the main thread because it writes to the view. The header is rebuilt from the
     * stored user field, and nothing happens once contentView is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAuthenticatedUserUpdatedEvent(event: AuthenticatedUserUpdatedEvent) {
        contentView?.menuProfile = MenuProfileViewModel(user)
    }

    final override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // With a single user there is nobody to switch to. For example, two account users add the
        // item and one does not. The item shows a custom action view whose click is handled by a
        // MenuSwitchUserClickListener bound to this fragment.
        if (accountUsers.size >= 2) {
            val title = context?.getString(R.string.view_menu_action_bar_switch_profile_title)
            menu.add(title).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                actionView = MenuItemActionView(context, title, MenuSwitchUserClickListener(this@MenuFragment))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Guarded so a repeated onStart does not register twice. This is paired with the
        // unregister in onStop.
        eventBus.registerIfNotRegistered(this)
    }

    /**
     * Routed through reloadMenuItems, which is open, so a subclass can do more work around the
     * rebuild.
     */
    override fun loadData() = reloadMenuItems()

    open fun reloadMenuItems() {
        updateAllMenuItems()
    }

    final override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    /**
     * Builds a new list on every call and replaces the view's items as a whole. Row order is the
     * list order: defaults first, then the shared rows, and logout last.
     */
    protected fun updateAllMenuItems() {
        val allMenuItems = mutableListOf<MenuItemViewModel>().apply {
            addAll(defaultMenuItems)

            add(
                MenuItemViewModel(
                    title = getString(R.string.view_menu_item_title_redeem_code),
                    icon = Icon.of(R.drawable.icon_line_barcode),
                    onClick = {
                        showDialog(RedeemCodeFormDialogFragment.newInstance(user))
                    }
                )
            )

            add(
                MenuItemViewModel(
                    title = getString(R.string.view_menu_item_title_change_password),
                    icon = Icon.of(R.drawable.icon_line_key),
                    onClick = {
                        ChangePasswordCoordinator(
                            parentFragmentManager
                        ).start(
                            NavigationStyle.Present(
                                rewindStyle = RewindStyle.CHEVRON
                            )
                        )
                    }
                )
            )

            // The unread count picks the subtitle. For example, 1 uses the single string, 3 uses
            // the multiple string formatted with 3, and 0 yields null, so no subtitle is shown.
            val intercomSubtitle =
                if (supportManager.intercom.get().unreadConversationCount == 1) {
                    getString(
                        R.string.view_menu_item_subtitle_help_and_resources_single,
                        supportManager.intercom.get().unreadConversationCount
                    )
                } else if (supportManager.intercom.get().unreadConversationCount > 1) {
                    getString(
                        R.string.view_menu_item_subtitle_help_and_resources_multiple,
                        supportManager.intercom.get().unreadConversationCount
                    )
                } else {
                    null
                }
            // The subtitle, when present, is shown in the negative color.
            add(
                MenuItemViewModel(
                    title = getString(R.string.view_menu_item_title_help_and_resources),
                    subtitle = intercomSubtitle,
                    subtitleColor = R.color.negative,
                    icon = Icon.of(R.drawable.icon_line_raft),
                    onClick = {
                        supportManager.intercom.get().present(IntercomSpace.Home)
                    }
                )
            )

            // Checked when the list is built, so only Barber users get this row. The click copies
            // the user into a local before checking again, because a var property cannot be
            // smart-cast to Barber.
            if (user is Barber) {
                add(
                    MenuItemViewModel(
                        title = getString(R.string.view_menu_item_title_get_barber_insurance),
                        icon = Icon.of(R.drawable.icon_line_shield),
                        onClick = {
                            user.let { user ->
                                if (user is Barber) {
                                    // The nested map becomes a JSONObject, then its string, then
                                    // UTF-8 bytes (the Kotlin default), then a Base64 string. That
                                    // string is the format argument of url_barber_insurance. For
                                    // PHONE, the account's phone number takes priority, and the
                                    // user's own number is used only when the account has none.
                                    openUrl(
                                        getString(
                                            R.string.url_barber_insurance,
                                            mapOf(
                                                "meta" to mapOf(
                                                    "email" to authenticationManager.account?.email,
                                                    "stateCodes" to listOf(user.address?.region),
                                                    "businessClassCode" to "72311"
                                                ),
                                                "answers" to mapOf(
                                                    "questions" to mapOf(
                                                        "NAME" to user.name,
                                                        "PHONE" to (
                                                            authenticationManager.account?.phoneNumber?.format(
                                                                requireContext()
                                                            ) ?: user.phoneNumber?.format(
                                                                requireContext()
                                                            )
                                                            )
                                                    )
                                                ),
                                                "exposures" to listOf(
                                                    mapOf(
                                                        "id" to "0",
                                                        "exposureName" to "business_location",
                                                        "fieldValues" to mapOf(
                                                            "ADDRESS" to user.address?.let { AddressFormat.formatAddress(it, false) },
                                                            "STATE" to user.address?.region
                                                        )
                                                    )
                                                )
                                            ).let { questionsMap ->
                                                Base64.getEncoder().encodeToString(
                                                    JSONObject(questionsMap).toString()
                                                        .toByteArray()
                                                )
                                            }
                                        )
                                    )
                                }
                            }
                        }
                    )
                )
            }

            add(
                MenuItemViewModel(
                    title = getString(R.string.view_menu_item_title_more),
                    icon = Icon.of(R.drawable.icon_line_ellipses),
                    onClick = {
                        showDialog(MoreSubMenuDialogFragment())
                    }
                )
            )

            // Shown only when the debug configuration is ON. Its title is a literal, not a string
            // resource.
            if (appSettings.debugConfiguration == DebugConfiguration.ON) {
                add(
                    MenuItemViewModel(
                        title = "Debug",
                        icon = Icon.of(R.drawable.icon_line_sliders),
                        onClick = {
                            showDialog(DebugSubMenuDialogFragment())
                        }
                    )
                )
            }

            // Logout is requested first and tracked afterwards. The event marks user_initiated as
            // true, and it is skipped when analytics is null.
            add(
                MenuItemViewModel(
                    title = getString(R.string.view_menu_item_title_logout),
                    icon = Icon.of(R.drawable.icon_line_logout),
                    onClick = {
                        authenticationManager.logout(true)

                        analytics?.track(LogoutEvent(AnalyticsEventType.LOGOUT).apply {
                            putBoolean("user_initiated", true)
                        })
                    },
                    titleColor = R.color.negative
                )
            )
        }

        contentView?.menuItems = allMenuItems
    }

    /**
     * Each link callback opens one fixed URL from string resources.
     */
    final override fun onTwitterClick() {
        openUrl(getString(R.string.url_twitter))
    }

    final override fun onSnapchatClick() {
        openUrl(getString(R.string.url_snapchat))
    }

    final override fun onPrivacyPolicyClick() {
        openUrl(getString(R.string.url_privacy_policy))
    }

    final override fun onTermsOfServiceClick() {
        openUrl(getString(R.string.url_terms_of_service))
    }

    final override fun onInstagramClick() {
        openUrl(getString(R.string.url_instagram))
    }

    final override fun onTiktokClick() {
        openUrl(getString(R.string.url_tiktok))
    }

    final override fun onFacebookClick() {
        openUrl(getString(R.string.url_facebook))
    }

    /**
     * Opens the account form for the currently stored user.
     */
    final override fun onEditAccountClick() {
        showDialog(AccountFormDialogFragment.newInstance(user))
    }
}
