package com.telviren.mobile.android.telviren.ui.payments;

import com.telviren.mobile.android.telviren.api.services.PaymentService;
import com.telviren.mobile.android.telviren.permission.Permissions;

public final class MerchantAccountLinkWebDialogFragment_MembersInjector {
  public static void injectPermissions(MerchantAccountLinkWebDialogFragment instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectPaymentService(MerchantAccountLinkWebDialogFragment instance, PaymentService paymentService) {
    instance.paymentService = paymentService;
  }
}
