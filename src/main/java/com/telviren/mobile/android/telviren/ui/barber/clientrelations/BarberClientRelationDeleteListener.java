/*
 * Confirms removal of a client relation from the list screen: it looks up the relation at the
 * stored position, drops it from the fragment's list, re-sets the list and asks the relation
 * service to delete it.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;

public final class BarberClientRelationDeleteListener
  implements Confirmation.ConfirmListener
{
  public final BarberClientRelationsFragment fragment;
  public final int position;
  
  public BarberClientRelationDeleteListener(BarberClientRelationsFragment fragment, int position)
  {
    this.fragment = fragment;
    this.position = position;
  }
  
  @Override
  public void onConfirm()
  {
    BarberClientRelationsFragment fragment = this.fragment;
    BarberClientRelation relation = (BarberClientRelation)fragment.clientRelations.get(position);
    // A null entry at the position skips everything; otherwise the row leaves the local list
    // before the delete request is sent, so the list changes without waiting for the response.
    if (relation != null)
    {
      fragment.clientRelations.remove(relation);
      fragment.setClientRelations(fragment.clientRelations);
      fragment.barberClientRelationService.deleteBarberClientRelation(new BarberClientRelationsFragment.RemoveClientCallback(fragment, relation), relation);
    }
  }
}
