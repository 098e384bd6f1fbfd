/*
 * Handles taps in the client-relation screens, with variant picking one of four actions. Variants
 * 0 to 2 act on a phone-number row: they follow the row's listener to its adapter's listener,
 * which is the relation dialog, then either dial or text the number at the row's position, or open
 * the contact picker for that position. Any other variant acts on a relation row in the list and
 * asks the relation service to resend that client's invite. Each path returns without effect when
 * a listener along the chain is null.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.view.View;

import com.telviren.mobile.android.telviren.analytics.events.ContactClientEvent;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.ui.common.Activity;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

public final class BarberClientRelationClickListener
  implements View.OnClickListener
{
  // Selects which click action runs: call, text, pick a contact's number, or resend the invite.
  public final int variant;
  /**
   * Cast to the phone-number row view for variants 0 to 2, and to the relation row view otherwise.
   */
  public final RecyclerItemView itemView;
  
  public BarberClientRelationClickListener(RecyclerItemView itemView, int variant)
  {
    this.variant = variant;
    this.itemView = itemView;
  }
  
  @Override
  public void onClick(View view)
  {
    switch (variant)
    {
    case 0: 
    {
      BarberClientRelationPhoneNumberRecyclerItemView.Listener listener = ((BarberClientRelationPhoneNumberRecyclerItemView) itemView).listener;
      if (listener != null)
      {
        BarberClientRelationPhoneNumberListener phoneNumberListener = (BarberClientRelationPhoneNumberListener) listener;
        BarberClientRelationAdapter.Listener fragmentListener = phoneNumberListener.adapter.listener;
        if (fragmentListener != null)
        {
          BarberClientRelationDialogFragment fragment = (BarberClientRelationDialogFragment) fragmentListener;
          // The row's stored position indexes the dialog's phoneNumbers list; a null entry means
          // neither dialing nor tracking happens.
          PhoneNumber phoneNumber = fragment.phoneNumbers.get(phoneNumberListener.position);
          if (phoneNumber != null)
          {
            String number = phoneNumber.format(fragment.getContext());
            // Dialing needs the hosting activity; if it is null the call is skipped, but the
            // analytics event below is still tracked.
            if ((Activity) fragment.getActivity() != null) {
              ((Activity) fragment.getActivity()).dialPhone(number);
            }
            fragment.analytics.track(new ContactClientEvent(ContactClientEvent.Medium.PHONE));
          }
        }
      }
      return;
    }
    // Same lookup as the call case, but opens a text message and tracks the SMS medium.
    case 1: 
    {
      BarberClientRelationPhoneNumberRecyclerItemView.Listener listener = ((BarberClientRelationPhoneNumberRecyclerItemView) itemView).listener;
      if (listener != null)
      {
        BarberClientRelationPhoneNumberListener phoneNumberListener = (BarberClientRelationPhoneNumberListener) listener;
        BarberClientRelationAdapter.Listener fragmentListener = phoneNumberListener.adapter.listener;
        if (fragmentListener != null)
        {
          BarberClientRelationDialogFragment fragment = (BarberClientRelationDialogFragment) fragmentListener;
          PhoneNumber phoneNumber = fragment.phoneNumbers.get(phoneNumberListener.position);
          if (phoneNumber != null)
          {
            String number = phoneNumber.format(fragment.getContext());
            if ((Activity) fragment.getActivity() != null) {
              ((Activity) fragment.getActivity()).sendSms(number);
            }
            fragment.analytics.track(new ContactClientEvent(ContactClientEvent.Medium.SMS));
          }
        }
      }
      return;
    }
    // The stored number is not read here, so a row whose entry is null can still be filled from a
    // contact.
    case 2: 
    {
      BarberClientRelationPhoneNumberRecyclerItemView.Listener listener = ((BarberClientRelationPhoneNumberRecyclerItemView) itemView).listener;
      if (listener != null)
      {
        BarberClientRelationPhoneNumberListener phoneNumberListener = (BarberClientRelationPhoneNumberListener) listener;
        BarberClientRelationAdapter.Listener fragmentListener = phoneNumberListener.adapter.listener;
        if (fragmentListener != null)
        {
          BarberClientRelationDialogFragment fragment = (BarberClientRelationDialogFragment) fragmentListener;
          // The picked contact's number replaces the number at the position captured at click
          // time.
          fragment.pickContact(new BarberClientRelationContactCallback(fragment, phoneNumberListener.position));
        }
      }
      return;
    }
    // Any variant other than 0, 1 or 2 resends an invite from the relations list.
    default: 
    {
      BarberClientRelationRecyclerItemView.Listener listener = ((BarberClientRelationRecyclerItemView) itemView).listener;
      if (listener != null)
      {
        BarberClientRelationItemListener itemListener = (BarberClientRelationItemListener) listener;
        BarberClientRelationsAdapter adapter = itemListener.adapter;
        BarberClientRelationsAdapter.Listener adapterListener = adapter.listener;
        if (adapterListener != null)
        {
          // The section-local position is mapped to a flat index in adapter.viewModels. That index is
          // then used on fragment.clientRelations, so both lists must be in the same order.
          int index = adapter.viewModels.indexOf(itemListener.section.items.get(itemListener.position));
          BarberClientRelationsFragment fragment = (BarberClientRelationsFragment) adapterListener;
          // If the item is not found in viewModels, indexOf gives -1 and this get throws
          // IndexOutOfBoundsException.
          BarberClientRelation relation = (BarberClientRelation) fragment.clientRelations.get(index);
          String nickname = relation.barberRelation == null ? null : relation.barberRelation.nickname;
          // The barber's nickname for the client wins over the client's name; with no barber
          // relation or no nickname, client.name is used.
          String name = nickname == null ? relation.client.name : nickname;
          // The chosen name and the relation are both captured in the callback, and the relation
          // is also passed to the service call.
          fragment.barberClientRelationService.inviteClient(new BarberClientRelationsFragment.ResendInviteCallback(fragment, name, relation), relation);
        }
      }
      return;
    }
    }
  }
}
