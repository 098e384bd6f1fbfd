/*
 * Applies the outcome of a client-relation request to the screen, with variant choosing both the
 * action and the type that callback is cast to. Variants 0 and 1 act on the relation dialog, 2 on
 * a delete callback that holds the dialog, and any other value on the relations list fragment.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

import java.util.ArrayList;

public final class BarberClientRelationCallbackRunnable
  implements Runnable
{
  // Selects which callback's result this runnable applies.
  public final int variant;
  /**
   * Cast in run() to the dialog fragment, the delete callback or the list fragment according to
   * variant; a callback that does not match its variant fails with ClassCastException.
   */
  public final Object callback;
  
  public BarberClientRelationCallbackRunnable(Object callback, int variant)
  {
    this.variant = variant;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    Object callback = this.callback;
    switch (variant)
    {
    case 0: 
    {
      BarberClientRelationDialogFragment fragment = (BarberClientRelationDialogFragment) callback;
      fragment.contentView.setError(fragment.getString(R.string.view_barber_client_relation_error_title));
      return;
    }
    case 1: 
    {
      // A failed appointment load is answered with an empty list, which clears the dialog's
      // appointment sections.
      ArrayList list = new ArrayList<>();
      BarberClientRelationDialogFragment.bindAppointments((BarberClientRelationDialogFragment) callback, list);
      return;
    }
    case 2: 
    {
      // Progress is hidden and the toast is built before dismiss(), reading the client's name from
      // the dialog's relation.
      BarberClientRelationDialogFragment fragment = ((BarberClientRelationDeleteCallback) callback).fragment;
      fragment.setProgressVisible(false);
      ToastUtils.showStyledToast(fragment.getContext(), fragment.getString(R.string.view_barber_client_relation_success_remove, fragment.barberClientRelation.client.name));
      fragment.dismiss();
      BarberClientRelationDialogFragment.Listener listener = fragment.listener;
      if (listener != null)
      {
        BarberClientRelation barberClientRelation = fragment.barberClientRelation;
        // The dialog's listener is taken to be the list fragment; its list is pruned in place and
        // then handed back to setClientRelations to apply the change.
        BarberClientRelationsFragment relationsFragment = (BarberClientRelationsFragment) listener;
        relationsFragment.clientRelations.remove(barberClientRelation);
        relationsFragment.setClientRelations(relationsFragment.clientRelations);
      }
      return;
    }
    // Any variant other than 0, 1 or 2 lands here, negative values included.
    default: 
    {
      BarberClientRelationsFragment fragment = (BarberClientRelationsFragment) callback;
      fragment.contentView.setError(fragment.getString(R.string.view_barber_client_relations_error_title));
      return;
    }
    }
  }
}
