/*
 * Reports a failed request made from the contact picker on the relations list. run() hides the
 * picker's progress indicator and shows the error's message as a toast in the list fragment's
 * context, using values fixed at construction.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.ui.contacts.ContactPickerDialogFragment;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

public final class BarberClientRelationContactErrorRunnable
  implements Runnable
{
  public final ContactPickerDialogFragment contactPicker;
  public final BarberClientRelationsFragment fragment;
  public final ApiError error;
  
  public BarberClientRelationContactErrorRunnable(BarberClientRelationsFragment fragment, ContactPickerDialogFragment contactPicker, ApiError error)
  {
    this.fragment = fragment;
    this.contactPicker = contactPicker;
    this.error = error;
  }
  
  @Override
  public void run()
  {
    contactPicker.setProgressVisible(false);
    ToastUtils.showStyledToast(fragment.getContext(), error.message);
  }
}
