/*
 * Shows a one-row form for editing a barber's profile link and submits the entered path through
 * BarberService. updateEmptyState injects dependencies and builds the header and URL row.
 * clearForm reads the row's value, sends the update and reports the outcome. The barber must be
 * set through newInstance before the form is used, since clearForm reads it.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.util.SparseArray
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.BarberOnboardingEvent
import com.telviren.mobile.android.telviren.analytics.events.UpdateProfileLinkEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.services.BarberService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.UrlRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection
import icepick.State
import javax.inject.Inject

class ProfileLinkFormDialogFragment : FormDialogFragment() {

    @State protected lateinit var barber: Barber

    /**
     * Filled by App.appComponent.inject in updateEmptyState, so it is usable only after that call.
     */
    @Inject lateinit var barberService: BarberService

    override fun clearForm() {
        // An unfilled URL row yields null here, which stops the submit with a required-field error
        // before any request is made.
        val profileUrlPath = rowsById[RowId.PROFILE_URL_PATH.id] as String?
        if (profileUrlPath == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_profile_url_path)))
            return
        }
        val barber = this@ProfileLinkFormDialogFragment.barber
        // A barber without a profile link is still going through onboarding
        val isOnboarding = barber.profileUrl == null
        barberService.updateProfileUrl(barber, profileUrlPath, object : ApiCallback<Void?> {
            override fun onError(e: ApiError) {
                showError(AppError.fromApiError(e))
            }

            override fun onSuccess(response: Void?) {
                showSuccess(getString(R.string.form_profile_link_success))
                val event = UpdateProfileLinkEvent(AnalyticsEventType.UPDATE_PROFILE_LINK)
                // Only the path's length is logged; a 9-character path gives length 9.
                event.putNumber(profileUrlPath.length, "length")
                analytics?.track(event)
                // The onboarding step is tracked in addition to the update event, and only for a
                // barber who had no profile URL.
                if (isOnboarding) {
                    analytics?.track(BarberOnboardingEvent(
                        OnboardingSection.Item.Type.PROFILE_URL))
                }
            }
        })
    }

    override fun getTitle() = getString(R.string.form_profile_link_title)!!

    override fun updateEmptyState() {
        App.appComponent.inject(this)
        val builder = Section.Builder()
        val header = SectionHeader(object : SectionHeader.Listener {
            override fun onUpdate(header: SectionHeader, rowsById: SparseArray<Any>): CharSequence {
                return getString(R.string.form_profile_link_header)
            }
        })
        builder.section.header = header
        val row = UrlRow(RowId.PROFILE_URL_PATH.id, ProfileLinkRowListener(this))
        builder.section.addRow(row)
        addSection(builder.section)
    }

    enum class RowId : FormId {
        PROFILE_URL_PATH
    }

    companion object {
        @JvmStatic
        fun newInstance(barber: Barber): ProfileLinkFormDialogFragment {
            val fragment = ProfileLinkFormDialogFragment()
            fragment.barber = barber
            return fragment
        }
    }
}
