/*
 * Collects a star rating and optional text about a barber and submits them as a review through
 * UserService. updateEmptyState injects dependencies and builds one section with a rating row, a
 * text row and a footer. clearForm validates the rating and assembles the Review; on success it
 * shows a message and tracks an analytics event. newInstance must supply both the barber being
 * reviewed and the reviewing client.
 */
package com.telviren.mobile.android.telviren.ui.forms

import android.util.SparseArray
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.ReviewBarberEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.Review
import com.telviren.mobile.android.telviren.api.services.UserService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.app.AppError
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId
import com.telviren.mobile.android.telviren.ui.forms.components.rows.StarRatingRow
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TextRow
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionFooter
import icepick.State
import javax.inject.Inject

class ReviewFormDialogFragment : FormDialogFragment() {

    /**
     * Both barber and client are kept by Icepick across recreation and become the review's
     * reviewee and reviewer.
     */
    @State protected lateinit var barber: Barber

    @State protected lateinit var client: Client

    /**
     * Set by the inject call in updateEmptyState.
     */
    @Inject lateinit var userService: UserService

    override fun clearForm() {
        val rowsById = rowsById
        // Row values come from rowsById, keyed by the RowId ids; a rating row without a value
        // yields null.
        val starRating = rowsById[RowId.STAR_RATING.id] as Int?
        val body = rowsById[RowId.REVIEW_BODY.id] as String?
        if (starRating == null) {
            showError(AppError.fromMessage(getString(R.string.error_required_star_rating)))
            return
        } else if (starRating < 1) {
            showError(AppError.fromMessage(getString(R.string.error_minimum_star_rating)))
            return
        } else if (starRating > 5) {
            showError(AppError.fromMessage(getString(R.string.error_maximum_star_rating)))
            return
        }
        // Trims spaces and control characters at both ends; a null body stays null, and an
        // all-whitespace body becomes an empty string.
        val trimmedBody = body?.trim { it <= ' ' }
        val review = Review()
        review.reviewee = barber
        review.reviewer = client
        // The Review model holds the rating as a Double, so a rating of 4 is sent as 4.0.
        review.starRating = starRating.toDouble()
        review.body = trimmedBody
        userService.createReview(object : ApiCallback<Review> {
            override fun onError(error: ApiError) {
                showError(AppError.fromApiError(error))
            }

            // Analytics read the review returned by the server, while the success message names
            // the fragment's own barber.
            override fun onSuccess(review: Review) {
                showSuccess(getString(R.string.form_review_success,
                    barber.name))

                val event = ReviewBarberEvent(AnalyticsEventType.REVIEW_BARBER)

                review.reviewee?.let { barber ->
                    event.putString("barber_id", barber.id)
                }

                event.putNumber(review.starRating, "star_rating")

                val reviewBody = review.body
                // has_body is false for both a null and an empty body, yet body_length is still
                // logged as 0 for an empty one.
                event.putBoolean("has_body", reviewBody?.isNotEmpty() == true)

                if (reviewBody != null) {
                    event.putNumber(reviewBody.length, "body_length")
                }

                analytics?.track(event)
            }
        }, review)
    }

    override fun getTitle() = getString(R.string.form_review_title)!!

    override fun updateEmptyState() {
        App.appComponent.inject(this)
        val builder = Section.Builder()
        val starRatingRow = StarRatingRow(RowId.STAR_RATING.id, null)
        builder.section.addRow(starRatingRow)
        val bodyRow = TextRow(RowId.REVIEW_BODY.id, object : TextRow.Listener {
            override fun getHint(): CharSequence = getString(R.string.form_review_body_hint)
        })
        builder.section.addRow(bodyRow)
        val footer = SectionFooter(object : SectionFooter.Listener {
            override fun onUpdate(footer: SectionFooter, rowsById: SparseArray<Any>): CharSequence {
                return getString(R.string.form_review_body_footer)
            }
        })
        val section = builder.section
        section.footer = footer
        addSection(section)
    }

    enum class RowId : FormId {
        STAR_RATING, REVIEW_BODY
    }

    companion object {
        @JvmStatic
        fun newInstance(barber: Barber, client: Client): ReviewFormDialogFragment {
            val fragment = ReviewFormDialogFragment()
            fragment.client = client
            fragment.barber = barber
            return fragment
        }
    }
}
