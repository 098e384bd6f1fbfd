/*
 * Links the add-payment-method row to its icon view: the constructor finds the view and stores it,
 * and unbind clears the stored reference again.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;

public class AddPaymentMethodRecyclerItemView_ViewBinding implements Unbinder {
  private AddPaymentMethodRecyclerItemView target;

  public AddPaymentMethodRecyclerItemView_ViewBinding(
      AddPaymentMethodRecyclerItemView target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has the wrong type, and the quoted
    // field name appears in that error message.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_add_payment_method_icon_image_view, "field 'iconImageView'", IconImageView.class);
  }

  @Override
  public void unbind() {
    AddPaymentMethodRecyclerItemView target = this.target;
    // A second unbind throws, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
  }
}
