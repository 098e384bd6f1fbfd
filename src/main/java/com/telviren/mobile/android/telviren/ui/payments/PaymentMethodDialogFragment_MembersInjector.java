/*
 * Writes the authentication manager, the user service and the payment manager directly into the
 * payment method fragment's fields. Each method sets only its own field, so the order of the calls
 * does not matter.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.payments.PaymentManager;

public final class PaymentMethodDialogFragment_MembersInjector {
  public static void injectAuthenticationManager(PaymentMethodDialogFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectUserService(PaymentMethodDialogFragment instance,
      UserService userService) {
    instance.userService = userService;
  }

  public static void injectPaymentManager(PaymentMethodDialogFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
