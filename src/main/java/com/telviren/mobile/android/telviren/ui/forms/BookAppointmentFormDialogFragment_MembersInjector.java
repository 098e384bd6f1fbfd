/*
 * Five static setters each write one caller-supplied dependency into the matching field of a
 * BookAppointmentFormDialogFragment: three api services, a FeeProvider and a PaymentManager. They
 * keep no state of their own, and each one touches a different field, so the order in which they
 * are called does not matter to this code. Nothing is validated: whatever reference is passed,
 * null included, is stored as is.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.api.services.ClientService;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.payments.FeeProvider;
import com.telviren.mobile.android.telviren.payments.PaymentManager;

public final class BookAppointmentFormDialogFragment_MembersInjector {
  public static void injectUserService(BookAppointmentFormDialogFragment instance,
      UserService userService) {
    instance.userService = userService;
  }

  public static void injectBarberService(BookAppointmentFormDialogFragment instance,
      BarberService barberService) {
    instance.barberService = barberService;
  }

  public static void injectClientService(BookAppointmentFormDialogFragment instance,
      ClientService clientService) {
    instance.clientService = clientService;
  }

  public static void injectFeeProvider(BookAppointmentFormDialogFragment instance,
      FeeProvider feeProvider) {
    instance.feeProvider = feeProvider;
  }

  public static void injectPaymentManager(BookAppointmentFormDialogFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
