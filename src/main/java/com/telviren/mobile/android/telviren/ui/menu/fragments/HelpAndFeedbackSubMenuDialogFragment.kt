/*
 * Help-and-feedback submenu that builds five menu items each time it starts and hands them to the
 * content view. Two items open the contact form for the signed-in user, one with the SUPPORT
 * category and one with FEEDBACK. The other three open URLs from string resources, and the survey
 * link depends on the user's type. Injection runs before super.onCreate, so authenticationManager
 * is set before any item can be tapped.
 */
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
import com.telviren.mobile.android.telviren.utils.Icon
import javax.inject.Inject

class HelpAndFeedbackSubMenuDialogFragment : SubMenuDialogFragment() {

    companion object {

        const val defaultId = 0
    }

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // The title is set after super.setupToolbar, so it replaces whatever the base class set.
        toolbar.title = getString(R.string.view_help_and_feedback_sub_menu_action_bar_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The list is rebuilt on every start, so titles are re-read from resources. Each lambda reads
     * authenticatedUser when it is tapped, not when the list is built.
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
                icon = Icon.of(R.drawable.icon_line_envelope)
            ) {
                showDialog(
                    ContactUsFormDialogFragment.newInstance(
                        authenticationManager.authenticatedUser!!,
                        SupportRequestCategory.SUPPORT
                    )
                )
            },
            MenuItemViewModel(
                sendFeedbackTitle,
                icon = Icon.of(R.drawable.icon_line_quotes)
            ) {
                showDialog(
                    ContactUsFormDialogFragment.newInstance(
                        authenticationManager.authenticatedUser!!,
                        SupportRequestCategory.FEEDBACK
                    )
                )
            },
            MenuItemViewModel(
                faqsTitle,
                icon = Icon.of(R.drawable.icon_line_users_comment)
            ) {
                openUrl(getString(R.string.url_faqs))
            },
            MenuItemViewModel(
                takeASurveyTitle,
                icon = Icon.of(R.drawable.icon_line_survey)
            ) {
                // A Client gets the client survey; any other user, including none, gets the barber
                // survey.
                when (authenticationManager.authenticatedUser) {
                    is Client -> openUrl(getString(R.string.url_client_survey))
                    else -> openUrl(getString(R.string.url_barber_survey))
                }
            },
            MenuItemViewModel(rateAppTitle, icon = Icon.of(R.drawable.icon_line_star)) {
                openUrl(getString(R.string.url_play_store))
            }
        )

        // The list is kept in the submenuItems field and also pushed to the content view, which
        // renders it.
        contentView.submenuItems = submenuItems
    }
}
