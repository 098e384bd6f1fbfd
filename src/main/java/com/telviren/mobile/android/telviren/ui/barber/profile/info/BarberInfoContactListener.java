/*
 * Click handler that lets the viewer phone or text the barber from the barber info list: id 0
 * dials and any other id opens an SMS. Both paths get the fragment through the item view's
 * listener and pick the barber by view mode. They then format the phone number with the fragment's
 * context, hand it to the hosting activity and log a contact event with the matching medium.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.view.View;

import com.telviren.mobile.android.telviren.analytics.events.ContactClientEvent;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileViewEntity;
import com.telviren.mobile.android.telviren.ui.common.Activity;

/**
 * Calls (id 0) or texts (other ids) the barber shown by the item view.
 */
public final class BarberInfoContactListener implements View.OnClickListener {
    /**
     * 0 selects dialing; every other value selects SMS.
     */
    public final int id;

    /**
     * Its listener must be the BarberInfoFragment, because onClick casts it to that type.
     */
    public final BarberInfoRecyclerItemView itemView;

    public BarberInfoContactListener(final BarberInfoRecyclerItemView itemView,
                                     final int id) {
        this.id = id;
        this.itemView = itemView;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (id) {
            case 0:
                // Without a listener there is no fragment to read, so the click does nothing.
                if (this.itemView.listener != null) {
                    BarberInfoFragment fragment = (BarberInfoFragment) this.itemView.listener;
                    User user;
                    // In OWNER mode the barber comes from the shop relation; in every other mode
                    // it is the fragment's barber field.
                    if (fragment.viewMode == BarberProfileViewEntity.ViewMode.OWNER) {
                        user = fragment.shopBarberRelation.getBarber();
                    } else {
                        user = fragment.barber;
                    }
                    // A missing user or phone number ends the click quietly, and no event is
                    // tracked.
                    if (user != null && user.phoneNumber != null) {
                        String phoneNumber = user.phoneNumber.format(fragment.getContext());
                        // When the fragment has no activity the dial is skipped, but the event
                        // below is still tracked.
                        if (fragment.getActivity() != null) {
                            ((Activity) fragment.getActivity()).dialPhone(phoneNumber);
                        }
                        fragment.analytics.track(new ContactClientEvent(
                                ContactClientEvent.Medium.PHONE));
                    }
                }
                break;
            // Same lookup as case 0, but the number goes to sendSms and the event records SMS.
            default:
                if (this.itemView.listener != null) {
                    BarberInfoFragment fragment = (BarberInfoFragment) this.itemView.listener;
                    User user;
                    if (fragment.viewMode == BarberProfileViewEntity.ViewMode.OWNER) {
                        user = fragment.shopBarberRelation.getBarber();
                    } else {
                        user = fragment.barber;
                    }
                    if (user != null && user.phoneNumber != null) {
                        String phoneNumber = user.phoneNumber.format(fragment.getContext());
                        if (fragment.getActivity()!= null) {
                            ((Activity) fragment.getActivity()).sendSms(phoneNumber);
                        }
                        fragment.analytics.track(new ContactClientEvent(
                                ContactClientEvent.Medium.SMS));
                    }
                }
                break;
        }
    }
}
