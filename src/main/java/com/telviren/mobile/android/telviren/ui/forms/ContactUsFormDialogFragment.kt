/*
 * Shows a contact form dialog whose title, error text and success text depend on a support request
 * category. newInstance sets the user and category, which Icepick's @State keeps across
 * recreation. updateEmptyState injects dependencies and adds the label, email and body rows.
 * clearForm checks email and then body, showing the first missing one as an error. Only when both
 * are present does it submit a SupportRequest through SupportManager and show success or the
 * returned error.
 */
package com.telviren.mobile.android.telviren.ui.forms

import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.support.SupportManager
import com.telviren.mobile.android.telviren.support.SupportRequest
import com.telviren.mobile.android.telviren.support.SupportRequestCategory
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.EmailRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.LabelRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section

import icepick.State

import javax.inject.Inject

open class ContactUsFormDialogFragment : FormDialogFragment() {

    /**
     * clearForm reads the email and body values by these ids.
     */
    enum class RowId : FormId { LABEL, EMAIL, BODY }

    companion object {

        const val initialIndex: Int = 0

        /**
         * Building the fragment here sets both lateinit fields; one built any other way throws on
         * first access to category or user.
         */
        @JvmStatic
        fun newInstance(user: User, category: SupportRequestCategory): ContactUsFormDialogFragment {
            val fragment = ContactUsFormDialogFragment()
            fragment.user = user
            fragment.category = category
            return fragment
        }

    }

    /**
     * Filled by App.component.inject in updateEmptyState, so it is uninitialized before that call.
     */
    @Inject
    lateinit var supportManager: SupportManager

    @State
    protected lateinit var category: SupportRequestCategory

    @State
    protected lateinit var user: User

    override fun clearForm() {
        val values = getRowsById()

        // A null or empty email stops here with the required-email error. For example, an empty
        // email plus an empty body shows only the email error.
        val email = values.get(RowId.EMAIL.id) as String?
        when {
            email.isNullOrEmpty() ->
                showError(AppError.fromMessage(
                        getString(R.string.error_required_email)))
            else -> {
                val body = values.get(RowId.BODY.id) as String?
                when {
                    // The FEEDBACK category gets the feedback-required message; every other
                    // category gets the description-required message.
                    body.isNullOrEmpty() ->
                        showError(AppError.fromMessage(
                                getString(when (category) {
                                    SupportRequestCategory.FEEDBACK -> R.string.error_required_feedback
                                    else -> R.string.error_required_description
                                })))
                    else -> {
                        // Both fields are known non-empty here, so they go into the request as
                        // non-null strings along with the stored category and user.
                        supportManager.submitRequest(context = requireContext(),
                                         user = user,
                                         request = SupportRequest(category = category,
                                                                  email = email,
                                                                  body = body),
                                         callback = object : AppCallback<Void> {

                                             // The Void result is ignored; only the category picks
                                             // the success text.
                                             override fun onSuccess(value: Void?) {
                                                 showSuccess(getString(when (category) {
                                                     SupportRequestCategory.FEEDBACK -> R.string.form_contact_us_success_feedback
                                                     else -> R.string.form_contact_us_success_support
                                                 }))
                                             }

                                             override fun onError(error: AppError) {
                                                 showError(error)
                                             }

                                         })
                    }
                }
            }
        }
    }

    override fun getTitle(): String {
        // Four categories have their own title; any other category falls back to the generic
        // contact-us title.
        return when (category) {
            SupportRequestCategory.BILLING -> getString(R.string.form_contact_us_title_billing)
            SupportRequestCategory.FEEDBACK -> getString(R.string.form_contact_us_title_feedback)
            SupportRequestCategory.PAYMENTS -> getString(R.string.form_contact_us_title_payments)
            SupportRequestCategory.SUPPORT -> getString(R.string.form_contact_us_title_support)
            else -> getString(R.string.form_contact_us_title)
        }
    }

    override fun getSaveActionTitle(): String {
        return getString(R.string.form_contact_us_action_send)
    }

    override fun updateEmptyState() {
        // Injection runs before the rows are built, which is what makes supportManager available
        // in clearForm.
        App.component.inject(this)

        // Each row sits in its own section, added in label, email, body order; the integer given
        // to each listener follows that same order.
        val labelSection = Section.Builder().section
        labelSection.addRow(LabelRow(RowId.LABEL.id,
                                  ContactUsRowListener(this, 0)))
        addSection(labelSection)

        val emailSection = Section.Builder().section
        emailSection.addRow(EmailRow(RowId.EMAIL.id,
                                  ContactUsRowListener(this, 1)))
        addSection(emailSection)

        val bodySection = Section.Builder().section
        bodySection.addRow(TextRow(RowId.BODY.id,
                                ContactUsRowListener(this, 2)))
        addSection(bodySection)
    }

}
