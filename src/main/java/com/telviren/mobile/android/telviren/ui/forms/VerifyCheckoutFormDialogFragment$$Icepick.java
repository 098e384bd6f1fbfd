/*
 * Persists the verify-checkout fragment's appointment and amount in an Android Bundle so they
 * survive recreation, layered on the DialogFragment state handler through its superclass calls.
 */
package com.telviren.mobile.android.telviren.ui.forms;

public class VerifyCheckoutFormDialogFragment$$Icepick<T extends com.telviren.mobile.android.telviren.ui.forms.VerifyCheckoutFormDialogFragment> extends com.telviren.mobile.android.telviren.ui.common.DialogFragment$$Icepick<T> {
  private static final java.util.Map<java.lang.String, icepick.Bundler<?>> BUNDLERS = new java.util.HashMap<java.lang.String, icepick.Bundler<?>>();

  private static final icepick.Injector.Helper H = new icepick.Injector.Helper("com.telviren.mobile.android.telviren.ui.forms.VerifyCheckoutFormDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, android.os.Bundle state) {
    // A null bundle means nothing was saved, so the fields and the superclass state are left
    // untouched.
    if (state == null) return;
    target.appointment = H.getSerializable(state, "appointment");
    target.amount = H.getDouble(state, "amount");
    super.restore(target, state);
  }

  @Override public void save(T target, android.os.Bundle state) {
    super.save(target, state);
    // Keys are namespaced by the prefix given to H, so the same names used in the superclass do
    // not collide.
    H.putSerializable(state, "appointment", target.appointment);
    H.putDouble(state, "amount", target.amount);
  }
}
