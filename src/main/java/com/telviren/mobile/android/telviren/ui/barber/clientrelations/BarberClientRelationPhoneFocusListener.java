/*
 * Re-evaluates a phone-number row's button visibility whenever its view gains or loses focus; the
 * focus flag is not read, so both changes trigger the same updateButtonVisibility call.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.view.View;

public final class BarberClientRelationPhoneFocusListener
  implements View.OnFocusChangeListener
{
  public final BarberClientRelationPhoneNumberRecyclerItemView itemView;
  
  public BarberClientRelationPhoneFocusListener(BarberClientRelationPhoneNumberRecyclerItemView itemView)
  {
    this.itemView = itemView;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    int defaultValue = BarberClientRelationPhoneNumberRecyclerItemView.VIEW_TYPE;
    itemView.updateButtonVisibility();
  }
}
