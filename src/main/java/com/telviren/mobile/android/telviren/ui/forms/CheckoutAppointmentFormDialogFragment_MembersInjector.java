/*
 * Two independent static setters store an AppointmentService and a TransactionService into the
 * same-named fields of a CheckoutAppointmentFormDialogFragment. Neither reads the other's field,
 * so their call order does not matter here.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.services.AppointmentService;
import com.telviren.mobile.android.telviren.api.services.TransactionService;

public final class CheckoutAppointmentFormDialogFragment_MembersInjector {
  public static void injectAppointmentService(CheckoutAppointmentFormDialogFragment instance,
      AppointmentService appointmentService) {
    instance.appointmentService = appointmentService;
  }

  public static void injectTransactionService(CheckoutAppointmentFormDialogFragment instance,
      TransactionService transactionService) {
    instance.transactionService = transactionService;
  }
}
