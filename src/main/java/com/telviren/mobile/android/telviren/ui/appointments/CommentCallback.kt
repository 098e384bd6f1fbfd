/*
 * Handles the reply to posting an appointment comment. Errors go to AppointmentResultRunnable with
 * code 7. A success puts the new comment at the front of the fragment's comments, then runs
 * CallbackRunnable with code 0 and tracks an analytics event.
 */
package com.telviren.mobile.android.telviren.ui.appointments

import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.AppointmentCommentEvent
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Comment
import com.telviren.mobile.android.telviren.utils.DateUtils

internal class CommentCallback(@JvmField val fragment: AppointmentDialogFragment) : ApiCallback<Comment> {
    override fun onError(error: ApiError) {
        fragment.runOnUi(AppointmentResultRunnable(7, this, error));
    }

    override fun onSuccess(comment: Comment) {
        val fragment = fragment;
        // comments must already be set by showAppointment. Inserting at index 0 puts the new
        // comment at the front of the list.
        fragment.comments!!.add(0, comment);
        fragment.runOnUi(CallbackRunnable(this, 0));

        val appointment = fragment.appointment!!
        val event: AnalyticEvent = AppointmentCommentEvent(AnalyticsEventType.APPOINTMENT_COMMENT)
        event.putString("appointment_status", appointment.status.value)
        // Counts as "after" once the appointment's end time has passed, and "before" otherwise,
        // including during the appointment.
        event.putString("before_or_after_appointment", if (DateUtils.isPast(appointment.endTime)) "after" else "before")
        event.putNumber(comment.body.length, "body_length")
        fragment.analytics?.track(event)
    }
}
