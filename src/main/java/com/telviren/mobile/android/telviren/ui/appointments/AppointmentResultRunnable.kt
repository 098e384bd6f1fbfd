/*
 * Applies the result of an appointment request to the dialog that asked for it, choosing what to
 * do from an integer kind. The untyped target and payload are cast to the fragment or callback
 * type and result type that each kind expects, so a mismatched trio throws ClassCastException only
 * when run() is called. Kinds 0 to 10 handle single-appointment updates, charges, refunds,
 * comments and their errors, and they hide the progress indicator where there is one. Any other
 * kind treats payload as a recurring series: it splits the series into upcoming and past, fills
 * the adapter, and rebuilds the bulk action menu. Every branch touches views, so the runnable must
 * be run on the Android main thread.
 */
package com.telviren.mobile.android.telviren.ui.appointments

import android.content.Context
import telviren.appointments.listeners.RecurringAppointmentActions
import app.appointments.AppointmentFilterPredicate
import appointmentfunctions.AppointmentViewModelFunction
import app.appointments.RecurringViewModelFunction
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.AnalyticEvent
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.analytics.AnalyticsEventType
import com.telviren.mobile.android.telviren.analytics.events.RefundTransactionEvent
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.Appointment
import com.telviren.mobile.android.telviren.api.models.Barber
import com.telviren.mobile.android.telviren.api.models.Client
import com.telviren.mobile.android.telviren.api.models.Transaction
import com.telviren.mobile.android.telviren.api.models.User
import com.telviren.mobile.android.telviren.ui.appointments.adapters.RecurringAppointmentsAdapter
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu
import com.telviren.mobile.android.telviren.utils.DateUtils
import com.telviren.mobile.android.telviren.utils.Icon
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.ToastUtils
import app.model.mapping.ViewEntityMapper
import java.util.ArrayList
import java.util.Collections
import java.util.stream.Collectors

/**
 * kind selects the branch in run(), and target and payload must have the runtime types that branch
 * casts them to.
 */
class AppointmentResultRunnable(
  @JvmField val kind: Int,
  @JvmField val target: Any,
  @JvmField val payload: Any?,
) : Runnable {
  override fun run() {
    // Values with no branch of their own fall to else, so a negative kind or one above 10 is
    // handled as a recurring-series list.
    when (kind) {
      // This is the success path for a single appointment: it shows the toast the fragment
      // prepared (if any), tells the listener, then redraws the dialog.
      0 -> {
        val fragment = target as AppointmentDialogFragment
        fragment.setProgressVisible(false)
        fragment.toast?.show()
        val listener = fragment.listener
        val appointment = payload as Appointment
        listener?.onAppointmentChanged(appointment)
        // The fragment's comments must already be set here, because !! throws when they are null.
        AppointmentDialogFragment.showAppointment(fragment, appointment, fragment.comments!!)
      }

      1 -> {
        val fragment = target as AppointmentDialogFragment
        fragment.setProgressVisible(false)
        ToastUtils.showStyledToast(fragment.context, (payload as ApiError).message)
      }

      // Unlike kind 1, this error path leaves the progress indicator as it is.
      2 ->
        ToastUtils.showStyledToast(
          (target as AppointmentDialogFragment).context,
          (payload as ApiError).message,
        )

      // The fragment is reached through the callback object, which holds the dialog that started
      // the charge.
      3 -> {
        val fragment = (target as ChargeCancellationFeeCallback).fragment
        fragment.setProgressVisible(false)
        ToastUtils.showStyledToast(fragment.context, (payload as ApiError).message)
      }

      4 -> {
        val fragment = (target as ChargeNoShowFeeCallback).fragment
        fragment.setProgressVisible(false)
        ToastUtils.showStyledToast(fragment.context, (payload as ApiError).message)
      }

      // On a successful refund, the appointment is reloaded so the dialog shows the new state, and
      // then the refund is reported.
      5 -> {
        val fragment = (target as TransactionCallback).fragment
        fragment.setProgressVisible(false)
        fragment.loadAppointment()
        ToastUtils.showStyledToast(
          fragment.context,
          fragment.getString(R.string.view_appointment_success_refund),
        )
        val analytics: Analytics? = fragment.analytics
        val transaction = payload as Transaction
        val type = AnalyticsEventType.REFUND_TRANSACTION
        val event: AnalyticEvent = RefundTransactionEvent(type)
        event.putString("transaction_id", transaction.id)
        event.putString("confirmation", transaction.confirmation)
        // putNumber takes the value first and the key second, which is the reverse of putString.
        event.putNumber(transaction.amount, "amount")
        event.putNumber(transaction.tip, "tip")
        event.putNumber(transaction.customerFixedFee, "customer_fixed_fee")
        // If analytics is null, no event is sent, but the reload and the toast above have already
        // run.
        analytics?.track(event)
      }

      6 -> {
        val fragment = (target as TransactionCallback).fragment
        fragment.setProgressVisible(false)
        ToastUtils.showStyledToast(fragment.context, (payload as ApiError).message)
      }

      7 -> {
        val fragment = (target as CommentCallback).fragment
        fragment.setProgressVisible(false)
        ToastUtils.showStyledToast(fragment.context, (payload as ApiError).message)
      }

      // Result for the multi-appointment dialog: both the raw list and its mapped items are kept
      // on the fragment before the view is filled.
      8 -> {
        val fragment = target as AppointmentsDialogFragment
        val appointments = payload as List<Appointment>
        fragment.appointments = appointments
        fragment.appointmentItems =
          appointments.stream().map(ViewEntityMapper(1)).collect(Collectors.toList())
        val user: User? = fragment.authenticationManager.authenticatedUser
        // If the user is neither a Barber nor a Client, the view's list is not replaced, but the
        // state below is still set to LOADED.
        if (user is Barber) {
          (fragment.contentView as AppointmentsDialogView).setAppointments(
            appointments.stream().map(AppointmentViewModelFunction(fragment, 0))
              .collect(Collectors.toList()) as List<AppointmentViewModel>,
          )
        } else if (user is Client) {
          (fragment.contentView as AppointmentsDialogView).setAppointments(
            appointments.stream().map(AppointmentViewModelFunction(fragment, 1))
              .collect(Collectors.toList()) as List<AppointmentViewModel>,
          )
        }
        (fragment.contentView as AppointmentsDialogView).setState(Loadable.State.LOADED)
      }

      // A successful change to a recurring appointment passes its recurringId to the listener and
      // then refetches the series.
      9 -> {
        val fragment = target as RecurringAppointmentsDialogFragment
        fragment.setProgressVisible(false)
        fragment.toast?.show()
        fragment.listener?.onRecurringIdSelected((payload as Appointment).recurringId)
        fragment.loadAppointments()
      }

      10 -> {
        val fragment = target as RecurringAppointmentsDialogFragment
        fragment.setProgressVisible(false)
        ToastUtils.showStyledToast(fragment.context, (payload as ApiError).message)
      }

      else -> {
        val fragment = target as RecurringAppointmentsDialogFragment
        val appointments = payload as List<Appointment>
        fragment.appointments = appointments

        // Split into upcoming and past appointments, past ones newest first
        val upcoming = ArrayList<Appointment>()
        val past = ArrayList<Appointment>()
        for (appointment in appointments) {
          // Appointments are never sorted here. Reversing past gives newest first only when the
          // payload arrives oldest first. For example, [Jan, Feb, future] becomes past [Feb, Jan]
          // and upcoming [future].
          if (DateUtils.isPast(appointment.startTime)) {
            past.add(appointment)
            continue
          }
          upcoming.add(appointment)
        }
        Collections.reverse(past)
        fragment.upcomingAppointments = upcoming
        fragment.pastAppointments = past

        val user: User? = fragment.authenticationManager.authenticatedUser
        // Barbers and clients get different row mappings (0/1 versus 2/3), and the adapter
        // receives both lists before rebuildItems.
        if (user is Barber) {
          val recyclerView: RecyclerView<*> = fragment.contentView as RecurringAppointmentsDialogView
          val upcomingItems = upcoming.stream().map(RecurringViewModelFunction(fragment, 0))
            .collect(Collectors.toList()) as List<AppointmentViewModel>
          val pastItems = past.stream().map(RecurringViewModelFunction(fragment, 1))
            .collect(Collectors.toList()) as List<AppointmentViewModel>
          val adapter = recyclerView.adapter as RecurringAppointmentsAdapter
          adapter.upcomingAppointments = upcomingItems
          adapter.pastAppointments = pastItems
          adapter.rebuildItems()
        } else if (user is Client) {
          val recyclerView: RecyclerView<*> = fragment.contentView as RecurringAppointmentsDialogView
          val upcomingItems = upcoming.stream().map(RecurringViewModelFunction(fragment, 2))
            .collect(Collectors.toList()) as List<AppointmentViewModel>
          val pastItems = past.stream().map(RecurringViewModelFunction(fragment, 3))
            .collect(Collectors.toList()) as List<AppointmentViewModel>
          val adapter = recyclerView.adapter as RecurringAppointmentsAdapter
          adapter.upcomingAppointments = upcomingItems
          adapter.pastAppointments = pastItems
          adapter.rebuildItems()
        }

        // Work out which bulk actions are available
        val recyclerView: RecyclerView<*> = fragment.contentView as RecurringAppointmentsDialogView
        val isBarber = fragment.authenticationManager.authenticatedUser is Barber
        var canDeclineAll = true
        var canCancelUpcoming = false
        // Confirm-all is offered only to barbers, and only when some upcoming item matches
        // predicate 9 or some past item matches predicate 10.
        val canConfirmAll = isBarber && (
          fragment.upcomingAppointments.stream().anyMatch(AppointmentFilterPredicate(9)) ||
            fragment.pastAppointments.stream().anyMatch(AppointmentFilterPredicate(10))
          )
        // Decline-all stays true only for a barber with an upcoming match for 7 or a past match
        // for 8. For example, a barber with no upcoming match but a past match leaves the
        // condition false, so the action is kept.
        if (fragment.authenticationManager.authenticatedUser !is Barber ||
          !fragment.upcomingAppointments.stream().anyMatch(AppointmentFilterPredicate(7)) &&
          !fragment.pastAppointments.stream().anyMatch(AppointmentFilterPredicate(8))
        ) {
          canDeclineAll = false
        }
        val currentUser: User? = fragment.authenticationManager.authenticatedUser
        if (currentUser is Barber) {
          // Cancel-upcoming checks only upcoming appointments, with a different predicate for each
          // user type. Any other user type leaves it false.
          canCancelUpcoming = fragment.upcomingAppointments.stream().anyMatch(AppointmentFilterPredicate(11))
        } else if (currentUser is Client) {
          canCancelUpcoming = fragment.upcomingAppointments.stream().anyMatch(AppointmentFilterPredicate(0))
        }

        val adapter = recyclerView.adapter as RecurringAppointmentsAdapter
        val actions = adapter.actions
        // The list is cleared first, so running this again replaces the actions instead of adding
        // them a second time.
        actions.clear()
        val context: Context = adapter.context
        if (canConfirmAll) {
          val title = context.getString(R.string.view_recurring_appointments_action_confirm_all)
          val icon = Icon.of(R.drawable.icon_line_check)
          // The integer passed to RecurringAppointmentActions chooses the bulk operation: 1 is
          // confirm, 2 is decline and 3 is cancel, matching the menu entries below.
          val handler = RecurringAppointmentActions(adapter, 1)
          actions.add(ActionMenu.Action(title, icon, R.color.primary, handler))
        }
        if (canDeclineAll) {
          val title = context.getString(R.string.view_recurring_appointments_action_decline_all)
          val icon = Icon.of(R.drawable.icon_line_minus)
          val handler = RecurringAppointmentActions(adapter, 2)
          actions.add(ActionMenu.Action(title, icon, R.color.accent_red, handler))
        }
        if (canCancelUpcoming) {
          val title = context.getString(R.string.view_recurring_appointments_action_cancel_upcoming)
          val icon = Icon.of(R.drawable.icon_line_times)
          val handler = RecurringAppointmentActions(adapter, 3)
          actions.add(ActionMenu.Action(title, icon, R.color.accent_red, handler))
        }
        // This second rebuild is needed because the rebuild above ran before the action list was
        // updated.
        adapter.rebuildItems()
        (fragment.contentView as RecurringAppointmentsDialogView).setState(Loadable.State.LOADED)
        // The toolbar is set up again only when the fragment has one, so it can reflect the loaded
        // state.
        fragment.toolbar2?.let { fragment.setupToolbar(it) }
      }
    }
  }
}
