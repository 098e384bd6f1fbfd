/*
 * Builds the barber's settings menu from two parts: a fixed list of action items, and three detail
 * rows for subscription, payment processing and profile link. The detail rows come from the
 * authenticated Barber plus three cached fields: the subscription view model, the merchant account
 * entity and the balance entity. All three start null and are filled by network callbacks. Each
 * successful callback stores its result on the UI thread and then calls updateMenuDetails, which
 * rebuilds every detail row from the current cache, so a failed request leaves the earlier rows in
 * place. Event-bus handlers and reloadMenuItems start those fetches, while onStart draws at once
 * from whatever is cached.
 */
package com.telviren.mobile.android.telviren.ui.menu.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.events.ImportContactsEvent
import com.telviren.mobile.android.telviren.analytics.events.InviteEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Balance
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.Subscription
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.api.services.SubscriptionService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.contacts.Contact
import com.telviren.mobile.android.telviren.eventbus.Event
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.sharing.ShareMedium
import com.telviren.mobile.android.telviren.ui.alerts.Alert
import com.telviren.mobile.android.telviren.ui.compose.coordination.NavigationStyle
import com.telviren.mobile.android.telviren.ui.compose.coordination.RewindStyle
import com.telviren.mobile.android.telviren.ui.compose.coordinators.BookingPreferencesCoordinator
import com.telviren.mobile.android.telviren.ui.compose.coordinators.BoothRentalCoordinator
import com.telviren.mobile.android.telviren.ui.compose.coordinators.PaymentProcessingMenuCoordinator
import com.telviren.mobile.android.telviren.ui.compose.framework.ViewMode
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.BalanceViewEntity
import com.telviren.mobile.android.telviren.ui.compose.viewentitites.MerchantAccountViewEntity
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.CancellationNoShowPolicyFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.LoyaltyProgramFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ProfileLinkFormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.ReferralProgramFormDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuDetailViewModel
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.menu.views.MenuView
import com.telviren.mobile.android.telviren.ui.modals.alert.AlertModalDialogFragment
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionDialogFragment
import com.telviren.mobile.android.telviren.ui.subscription.SubscriptionViewModel
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.ToastUtils
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also listens to the contact picker, so contacts chosen in the dialog that the invite-clients
 * item opens are imported through onContactsSelected.
 */
class BarberMenuFragment : MenuFragment(), ContactPickerDialogFragment.Listener {

    @Inject lateinit var paymentService: PaymentService

    @Inject lateinit var subscriptionService: SubscriptionService

    @Inject lateinit var barberClientRelationService: BarberClientRelationService

    /**
     * Null until a subscription fetch succeeds; while null, the subscription row falls back to the
     * level stored on the Barber and shows no subtitle or status badge.
     */
    var subscriptionViewModel: SubscriptionViewModel? = null

    /**
     * Null until a merchant account fetch returns a non-null account; only then can the
     * payment-processing row show merchant status instead of the gateway-based summary.
     */
    var merchantAccountViewEntity: MerchantAccountViewEntity? = null

    /**
     * Read only for the balance subtitle of the merchant-status row; null means that row has no
     * subtitle.
     */
    var balanceViewEntity: BalanceViewEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit services are assigned before any
        // later code reads them; reading one earlier throws UninitializedPropertyAccessException.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs before the item list is built and uses only cached state, so on a first start the
        // detail rows show the Barber-based fallbacks until a fetch completes.
        updateMenuDetails()

        val referBarberString = getString(R.string.view_menu_item_title_refer_barber)
        val inviteClientsString = getString(R.string.view_menu_item_title_invite_clients)
        val bookingPreferencesString = getString(R.string.view_menu_item_title_booking_preferences)

        val policyString = getString(R.string.view_menu_item_title_cancellation_no_show_policy)
        val referralProgramString = getString(R.string.view_menu_item_title_referral_program)
        val loyaltyProgramString = getString(R.string.view_menu_item_title_loyalty_program)

        val boothRentalString = getString(R.string.view_menu_item_title_booth_rent)

        // Rebuilt on every start, so titles follow the current resources; each onClick calls
        // getBarber() when tapped rather than capturing a Barber now, so taps act on the latest
        // authenticated user.
        defaultMenuItems = listOf(
            MenuItemViewModel(
                title = referBarberString,
                icon = Icon.of(R.drawable.icon_line_user_refer),
                onClick = {
                    shareText(
                        text = getString(R.string.share_b2b_invite),
                        callback = object : ShareCallback {
                            override fun onShare(medium: ShareMedium) {
                                // Fired from the share callback, once a medium has been chosen,
                                // tagging the invite as sent to a barber through that medium.
                                val event = InviteEvent(
                                    recipient = InviteEvent.Recipient.BARBER,
                                    medium = medium
                                )

                                // analytics is nullable, so the event is dropped when no tracker
                                // is set.
                                analytics?.track(event)
                            }
                        }
                    )
                }
            ),
            MenuItemViewModel(
                title = inviteClientsString,
                icon = Icon.of(R.drawable.icon_line_users_plus),
                onClick = {
                    showDialog(ContactPickerDialogFragment())
                }
            ),
            MenuItemViewModel(
                title = bookingPreferencesString,
                icon = Icon.of(R.drawable.icon_line_calendar_gear),
                onClick = {
                    BookingPreferencesCoordinator(
                        fragmentManager = parentFragmentManager,
                        barber = getBarber()
                    ).start(NavigationStyle.Present(rewindStyle = RewindStyle.CHEVRON))
                }
            ),
            MenuItemViewModel(
                title = policyString,
                icon = Icon.of(R.drawable.icon_line_block),
                onClick = {
                    if (getBarber().paymentGateway == null) {
                        // Without a payment gateway the policy form is not opened; an alert
                        // instead offers payment processing setup, and its primary action opens
                        // the same coordinator as the payment row.
                        val context = requireContext()

                        val alert = Alert()
                        alert.title = getString(R.string.view_menu_payment_processing_modal_title)
                        alert.message =
                            getString(R.string.view_menu_payment_processing_modal_message)
                        alert.primaryActionLabel =
                            getString(R.string.view_menu_payment_processing_modal_primary_action_title)
                        alert.primaryAction = {
                            presentPaymentProcessing()
                        }

                        showModal(AlertModalDialogFragment.Companion.newInstance(context, alert))
                    } else {
                        // With a gateway set, the form is created for the Barber as it is at tap
                        // time.
                        showDialog(
                            CancellationNoShowPolicyFormDialogFragment.newInstance(
                                getBarber()
                            )
                        )
                    }
                }
            ),
            MenuItemViewModel(
                title = referralProgramString,
                icon = Icon.of(R.drawable.icon_line_users_heart),
                onClick = {
                    showDialog(ReferralProgramFormDialogFragment.newInstance(getBarber()))
                }
            ),
            MenuItemViewModel(
                title = loyaltyProgramString,
                icon = Icon.of(R.drawable.icon_line_loyalty_program),
                onClick = {
                    showDialog(
                        LoyaltyProgramFormDialogFragment.newInstance(
                            getBarber()
                        )
                    )
                }
            ),
            MenuItemViewModel(
                title = boothRentalString,
                icon = Icon.of(R.drawable.icon_line_payment_cycle),
                onClick = {
                    BoothRentalCoordinator(
                        fragmentManager = parentFragmentManager,
                        viewMode = ViewMode.BARBER
                    ).start(NavigationStyle.Present(rewindStyle = RewindStyle.CHEVRON))
                }
            )
        )

        // Called after defaultMenuItems is replaced so the view picks up the new list.
        updateAllMenuItems()
    }

    override fun onContactsSelected(
        contactPicker: ContactPickerDialogFragment,
        contacts: List<Contact>
    ) {
        // The progress indicator is shown for the request; on success it is hidden and the picker
        // dismissed, on error the error goes to the picker and a toast.
        contactPicker.setProgressVisible(true)

        val barber = getBarber()

        // Only name and phone number are sent for each contact, in the order the picker gave them.
        val relationContacts = contacts.map { contact ->
            BarberClientRelation.Contact(
                contact.name,
                contact.phoneNumber
            )
        }

        barberClientRelationService.importContacts(
            barber,
            relationContacts,
            object : ApiCallback<List<BarberClientRelation>> {

                override fun onError(error: ApiError) {
                    // Both outcomes post their work because the picker and the toast must be
                    // touched on the UI thread, and the callback thread is not assumed.
                    postToUiThread {
                        contactPicker.onError(error)
                        ToastUtils.showStyledToast(context, error.message)
                    }
                }

                override fun onSuccess(result: List<BarberClientRelation>) {
                    postToUiThread {
                        contactPicker.setProgressVisible(false)
                        contactPicker.dismiss()
                    }

                    // Tracked outside the UI post, and it counts the contacts sent rather than the
                    // relations returned: choosing 5 contacts that yield 3 relations records 5.
                    analytics?.track(ImportContactsEvent(count = contacts.size))
                }

            }
        )
    }

    fun updateMenuDetails() {
        // Row order is fixed: index 0 is subscription, 1 is payment processing and 2 is profile
        // link. The merchant-account branch below overwrites index 1 by position, so inserting a
        // row before it would break that replacement.
        val menuDetails = mutableListOf<MenuDetailViewModel>()

        val subscription = this.subscriptionViewModel?.let { subscriptionViewModel ->
            MenuDetailViewModel(
                title = getString(
                    R.string.view_menu_detail_title_subscription,
                    subscriptionViewModel.levelText
                ),
                subtitle = when (subscriptionViewModel.subscription.status) {
                    // Only trial subscriptions get a subtitle, the trial end text; every other
                    // status leaves it empty.
                    Subscription.Status.TRIAL -> subscriptionViewModel.trialEndText
                    else -> null
                },
                content = when (subscriptionViewModel.subscription.level) {
                    // LITE subscriptions show the level text in gold; every other level shows the
                    // view model's status text in its status color.
                    Subscription.Level.LITE -> MenuDetailViewModel.SupplementaryContent(
                        text = subscriptionViewModel.levelText,
                        color = ContextCompat.getColor(
                            requireContext(),
                            when (subscriptionViewModel.subscription.level) {
                                Subscription.Level.LITE -> R.color.accent_gold
                                Subscription.Level.PRO -> R.color.accent_silver
                                else -> R.color.transparent
                            }
                        )
                    )
                    else -> MenuDetailViewModel.SupplementaryContent(
                        text = subscriptionViewModel.statusText,
                        color = ContextCompat.getColor(
                            requireContext(),
                            subscriptionViewModel.statusColor
                        )
                    )
                },
                actionLabel = getString(R.string.view_menu_detail_action_view),
                action = {
                    showDialog(SubscriptionDialogFragment())
                },
                onClick = {
                    showDialog(SubscriptionDialogFragment())
                }
            )
        } ?: run {
            // Fallback when no subscription has been fetched: the Barber's level value is
            // upper-cased with Locale.ROOT so the title does not change with the device locale, as
            // it would for a dotted i under Turkish rules.
            val upperCaseSubscriptionString = getBarber().subscriptionLevel.value.uppercase(Locale.ROOT)
            MenuDetailViewModel(
                title = getString(
                    R.string.view_menu_detail_title_subscription,
                    upperCaseSubscriptionString
                ),
                subtitle = null,
                content = null,
                actionLabel = getString(R.string.view_menu_detail_action_view),
                action = {
                    showDialog(SubscriptionDialogFragment())
                },
                onClick = {
                    showDialog(SubscriptionDialogFragment())
                }
            )
        }

        menuDetails.add(subscription)

        // Baseline payment row, decided by the Barber's payment gateway alone. With a gateway it
        // shows a green Active badge and a View action; without one it shows the set-up subtitle,
        // no badge and a Set up action. Both variants open payment processing.
        menuDetails.add(
            MenuDetailViewModel(
                title = getString(R.string.view_menu_detail_title_payment_processing),
                subtitle = when (getBarber().paymentGateway != null) {
                    true -> null
                    false -> getString(R.string.view_menu_detail_subtitle_payment_processing_set_up)
                },
                content = when (getBarber().paymentGateway != null) {
                    true -> MenuDetailViewModel.SupplementaryContent(
                        text = getString(R.string.status_active),
                        color = ContextCompat.getColor(requireContext(), R.color.accent_green)
                    )
                    else -> null
                },
                actionLabel = when (getBarber().paymentGateway != null) {
                    true -> getString(R.string.view_menu_detail_action_view)
                    false -> getString(R.string.view_menu_detail_action_set_up)
                },
                action = {
                    presentPaymentProcessing()
                },
                onClick = {
                    presentPaymentProcessing()
                }
            )
        )

        // Merchant data replaces the gateway-based row, but only once an account exists and is
        // past onboarding; a NEEDS_ONBOARDING account keeps the baseline row.
        if (this.merchantAccountViewEntity != null) {
            val merchantAccount = this.merchantAccountViewEntity!!.merchantAccount

            if (merchantAccount.status != MerchantAccount.Status.NEEDS_ONBOARDING) {
                menuDetails[1] = MenuDetailViewModel(
                    title = getString(R.string.view_menu_detail_title_payment_processing),
                    subtitle = when (this.balanceViewEntity) {
                        // The balance subtitle appears only after a balance fetch succeeds, with
                        // the available amount formatted as currency.
                        null -> null
                        else -> getString(
                            R.string.view_menu_detail_subtitle_payment_processing_balance,
                            PriceFormat.formatCurrency(this.balanceViewEntity!!.balance.available)
                        )
                    },
                    content = MenuDetailViewModel.SupplementaryContent(
                        text = this.merchantAccountViewEntity!!.getStatusDescription()
                            ?.getString(requireContext()) ?: "",
                        color = ContextCompat.getColor(
                            requireContext(), when (merchantAccount.status) {
                                // Colors by status: green for active, orange for verifying, red
                                // for suspended or failed, yellow for missing information, and
                                // transparent for null, unknown and onboarding. The when lists
                                // every value plus null, so adding a status to the enum forces an
                                // edit here.
                                MerchantAccount.Status.ACTIVE -> R.color.accent_green
                                MerchantAccount.Status.VERIFYING -> R.color.accent_orange
                                MerchantAccount.Status.SUSPENDED -> R.color.accent_red
                                MerchantAccount.Status.VERIFICATION_FAILED -> R.color.accent_red
                                MerchantAccount.Status.MISSING_INFORMATION -> R.color.accent_yellow
                                null -> R.color.transparent
                                MerchantAccount.Status.NEEDS_ONBOARDING -> R.color.transparent
                                MerchantAccount.Status.UNKNOWN -> R.color.transparent
                            }
                        )
                    ),
                    actionLabel = when (merchantAccount.status) {
                        // Only an ACTIVE account gets View; any other status past onboarding
                        // offers Edit.
                        MerchantAccount.Status.ACTIVE -> getString(R.string.view_menu_detail_action_view)
                        else -> getString(R.string.view_menu_detail_action_edit)
                    },
                    action = {
                        presentPaymentProcessing()
                    },
                    onClick = {
                        presentPaymentProcessing()
                    }
                )
            }
        }

        // Without a profile URL the row offers set up, and both taps open the form. With a URL it
        // shows the link, the row tap copies it to the clipboard with a confirmation toast, and
        // only the action button opens the form for editing.
        val profileLink =
            when {
                // Null and empty URLs are treated alike as not set up.
                getBarber().profileUrl.isNullOrEmpty() -> MenuDetailViewModel(
                    title = getString(R.string.view_menu_detail_title_profile_link),
                    subtitle = getString(R.string.view_menu_detail_subtitle_profile_link_set_up),
                    content = null,
                    actionLabel = getString(R.string.view_menu_detail_action_set_up),
                    action = {
                        showDialog(ProfileLinkFormDialogFragment.newInstance(getBarber()))
                    },
                    onClick = {
                        showDialog(ProfileLinkFormDialogFragment.newInstance(getBarber()))
                    }
                )
                else -> MenuDetailViewModel(
                    title = getString(R.string.view_menu_detail_title_profile_link),
                    subtitle = getString(R.string.view_menu_detail_subtitle_profile_link_copy),
                    content = MenuDetailViewModel.SupplementaryContent(
                        text = getBarber().profileUrl,
                        color = ContextCompat.getColor(requireContext(), R.color.primary)
                    ),
                    actionLabel = getString(R.string.view_menu_detail_action_edit),
                    action = {
                        showDialog(ProfileLinkFormDialogFragment.newInstance(getBarber()))
                    },
                    onClick = {
                        val clipboardManager =
                            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(
                            ClipData.newPlainText(
                                "Profile Link",
                                getBarber().profileUrl
                            )
                        )
                        ToastUtils.showStyledToast(
                            context,
                            getString(R.string.view_menu_success_copy_profile_link)
                        )

                    }
                )
            }

        menuDetails.add(profileLink)

        // Stored on the fragment as well as pushed to the view, so both hold the same list.
        this.profileItems = menuDetails

        // contentView must be a MenuView; the unchecked cast throws ClassCastException otherwise.
        val menuView = contentView as MenuView
        menuView.menuDetails = menuDetails
    }

    override fun onAuthenticatedUserUpdatedEvent(event: Event.AuthenticatedUserUpdatedEvent) {
        super.onAuthenticatedUserUpdatedEvent(event)
        // The detail rows read the payment gateway, profile URL and subscription level from the
        // Barber, so a user update rebuilds them after the base class has handled the event.
        updateMenuDetails()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, but the fetches are asynchronous and
     * their results come back through postToUiThread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMerchantAccountStatusUpdatedEvent(event: Event.MerchantAccountStatusUpdatedEvent) {
        // Two requests run in sequence: the balance is requested only after the account request
        // succeeds, even when the account is null. If either fails, the cached values and rows
        // stay as they were.
        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {

            override fun onError(error: ApiError) {
                // No-op
            }

            override fun onSuccess(result: MerchantAccount?) {
                // The account is stored without a redraw; the rows redraw only after the balance
                // arrives, so if the balance request fails the new account state shows on the next
                // rebuild.
                postToUiThread {
                    merchantAccountViewEntity = result?.let { MerchantAccountViewEntity(it) }
                }

                paymentService.getMerchantAccountBalance(object : ApiCallback<Balance?> {

                    override fun onError(error: ApiError) {
                        // No-op
                    }

                    override fun onSuccess(result: Balance?) {
                        postToUiThread {
                            balanceViewEntity = result?.let { BalanceViewEntity(it) }
                            updateMenuDetails()
                        }
                    }

                })
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionUpdatedEvent(event: Event.SubscriptionUpdatedEvent) {
        // The Barber is read when the event arrives and passed along with the subscription
        // request.
        val barber = getBarber()

        subscriptionService.getSubscription(object : ApiCallback<Subscription> {

            override fun onError(error: ApiError) {
                // No-op
            }

            override fun onSuccess(result: Subscription) {
                postToUiThread {
                    // requireContext runs inside the UI post, so it throws if the fragment has
                    // been detached by the time the response is handled.
                    subscriptionViewModel = SubscriptionViewModel(requireContext(), result)
                    updateMenuDetails()
                }
            }

        }, barber)
    }

    /**
     * Presented on the parent fragment manager with a chevron to go back; shared by the policy
     * alert and both payment-row variants.
     */
    private fun presentPaymentProcessing() {
        PaymentProcessingMenuCoordinator(
            fragmentManager = parentFragmentManager,
            false
        ).start(NavigationStyle.Present(rewindStyle = RewindStyle.CHEVRON))
    }

    fun getBarber(): Barber {
        // Precondition: the authenticated user must be a Barber. The cast throws when it is null
        // or of another type, and every row and click handler here relies on it.
        return authenticationManager.authenticatedUser as Barber
    }

    /**
     * Menu items refresh at once, while detail rows are rebuilt later, once for each successful
     * response chain. The rows may therefore redraw twice, in either order, as the merchant
     * balance and the subscription come back.
     */
    override fun reloadMenuItems() {
        updateAllMenuItems()

        // Same account-then-balance chain as onMerchantAccountStatusUpdatedEvent, with failures
        // silently keeping the cached state.
        paymentService.getMerchantAccount(object : ApiCallback<MerchantAccount?> {

            override fun onError(error: ApiError) {
                // No-op
            }

            override fun onSuccess(result: MerchantAccount?) {
                postToUiThread {
                    merchantAccountViewEntity = result?.let { MerchantAccountViewEntity(it) }
                }

                paymentService.getMerchantAccountBalance(object : ApiCallback<Balance?> {

                    override fun onError(error: ApiError) {
                        // No-op
                    }

                    override fun onSuccess(result: Balance?) {
                        postToUiThread {
                            balanceViewEntity = result?.let { BalanceViewEntity(it) }
                            updateMenuDetails()
                        }
                    }

                })
            }

        })

        val barber = getBarber()

        // Same subscription fetch as onSubscriptionUpdatedEvent, issued alongside the merchant
        // chain rather than after it.
        subscriptionService.getSubscription(object : ApiCallback<Subscription> {

            override fun onError(error: ApiError) {
                // No-op
            }

            override fun onSuccess(result: Subscription) {
                postToUiThread {
                    subscriptionViewModel = SubscriptionViewModel(requireContext(), result)
                    updateMenuDetails()
                }
            }

        }, barber)
    }

}
