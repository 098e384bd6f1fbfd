package com.telviren.mobile.android.telviren.ui.menu.fragments

import android.os.Bundle
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager
import com.telviren.mobile.android.telviren.support.SupportRequestCategory
import com.telviren.mobile.android.telviren.ui.forms.ContactUsFormDialogFragment
import com.telviren.mobile.android.telviren.ui.menu.viewmodels.MenuItemViewModel
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import javax.inject.Inject

/**
 * Help submenu: contact support, feedback, FAQs, survey and rating, each opening a form or URL.
 */
class HelpAndFeedbackSubMenuDialogFragment : SubMenuDialogFragment() {

    companion object {

        const val defaultId = 0
    }

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = getString(R.string.view_help_and_feedback_sub_menu_action_bar_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so authenticationManager is set before the base
        // class uses the fragment.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The items are rebuilt on every start, so titles are re-read from resources and earlier
     * lambdas are replaced.
     */
    override fun onStart() {
        super.onStart()

        val contactSupportTitle =
            getString(R.string.view_help_and_feedback_sub_menu_item_title_contact_support)
        val sendFeedbackTitle =
            getString(R.string.view_help_and_feedback_sub_menu_item_title_send_feedback)
        val faqsTitle =
            getString(R.string.view_help_and_feedback_sub_menu_item_title_faqs)
        val takeASurveyTitle =
            getString(R.string.view_help_and_feedback_sub_menu_item_title_take_a_survey)
        val rateAppTitle = getString(R.string.view_help_and_feedback_sub_menu_item_title_rate_app)

        submenuItems = listOf(
            MenuItemViewModel(
                contactSupportTitle,
                from(R.drawable.icon_line_envelope)
            ) {
                // The user is read when the item is tapped, not when the list is built, so a later
                // sign-in is picked up.
                showFragment(
                    ContactUsFormDialogFragment.newInstance(
                        authenticationManager.authenticatedUser,
                        SupportRequestCategory.SUPPORT
                    )
                )
            },
            MenuItemViewModel(
                sendFeedbackTitle,
                from(R.drawable.icon_line_quotes)
            ) {
                // Same form as support, differing only in the request category.
                showFragment(
                    ContactUsFormDialogFragment.newInstance(
                        authenticationManager.authenticatedUser,
                        SupportRequestCategory.FEEDBACK
                    )
                )
            },
            MenuItemViewModel(
                faqsTitle,
                from(R.drawable.icon_line_users_comment)
            ) {
                openUrl(getString(R.string.url_faqs))
            },
            MenuItemViewModel(
                takeASurveyTitle,
                from(R.drawable.icon_line_survey)
            ) {
                // Only a Client gets the client survey. Any other value, null included, opens the
                // barber survey.
                when (authenticationManager.authenticatedUser) {
                    is Client -> openUrl(getString(R.string.url_client_survey))
                    else -> openUrl(getString(R.string.url_barber_survey))
                }
            },
            MenuItemViewModel(rateAppTitle, from(R.drawable.icon_line_star)) {
                openUrl(getString(R.string.url_play_store))
            }
        )

        (submenuView as com.telviren.mobile.android.telviren.ui.menu.views.SubMenuView).setSubmenuItems(
            submenuItems
        )
    }
}
