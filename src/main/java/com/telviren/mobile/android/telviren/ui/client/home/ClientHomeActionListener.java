/*
 * Runs one of three client-home actions when an item view is tapped, picked by the type given at
 * construction. Type 0 shares a barber's name, plus the profile link when there is one. Type 1
 * opens the appointment booking form for that barber. Any other type opens the account form for
 * the current client. Each path reaches the ClientHomeFragment through a chain of listeners and
 * quietly does nothing if a listener in that chain is null.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.view.View;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.ui.forms.AccountFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

import lambdas.LambdaGroup;

public final class ClientHomeActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and must match the concrete class of view: 0 and 1 need a
     * ClientBarberClientRelationRecyclerItemView, any other value needs a
     * ClientProfileRecyclerItemView, or the cast throws ClassCastException.
     */
    public final int type;

    public final RecyclerItemView view;

    public ClientHomeActionListener(RecyclerItemView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            // Profile row: the item view's listener is the fragment itself, so no adapter lookup
            // is needed.
            default: {
                ClientProfileRecyclerItemView.Listener listener =
                    ((ClientProfileRecyclerItemView) this.view).listener;
                if (listener != null) {
                    ClientHomeFragment fragment = (ClientHomeFragment) listener;
                    fragment.showDialog(AccountFormDialogFragment.newInstance(fragment.client));
                }
            }
            break;

            case 0: {
                final ClientBarberClientRelationRecyclerItemView.Listener listener =
                    ((ClientBarberClientRelationRecyclerItemView) this.view).listener;
                if (listener != null) {
                    ClientHomeAdapter adapter =
                        ((ClientBarberClientRelationListener) listener).adapter;
                    ClientHomeAdapter.Listener adapterListener = adapter.listener;
                    if (adapterListener != null) {
                        // Maps the row back to a relation: the view model at the listener's
                        // position is looked up in adapter.barberClientRelations, and that index
                        // is then used on the fragment's own list. Both lists must hold the same
                        // order, and a missing entry gives -1, which makes get throw
                        // IndexOutOfBoundsException.
                        int index = adapter.barberClientRelations.indexOf(
                            adapter.barberClientRelationViewModels.get(
                                ((ClientBarberClientRelationListener) listener).position));
                        ClientHomeFragment fragment = (ClientHomeFragment) adapterListener;
                        Barber barber =
                            ((BarberClientRelation) fragment.barberClientRelations.get(index)).barber;
                        String text;
                        if (barber != null) {
                            String profileUrl = barber.profileUrl;
                            // Share the profile link when the barber has one, otherwise just the name
                            text = profileUrl != null
                                ? fragment.getString(R.string.share_barber_profile_url, barber.name, profileUrl)
                                : fragment.getString(R.string.share_barber, barber.name);
                        } else {
                            // With no barber an empty string is still shared, and the LambdaGroup
                            // below receives a null barber.
                            text = "";
                        }
                        fragment.shareText(text, new LambdaGroup(5, fragment, barber));
                    }
                }
            }
            break;

            case 1: {
                ClientBarberClientRelationRecyclerItemView.Listener listener =
                    ((ClientBarberClientRelationRecyclerItemView) this.view).listener;
                if (listener != null) {
                    ClientHomeAdapter adapter =
                        ((ClientBarberClientRelationListener) listener).adapter;
                    ClientHomeAdapter.Listener adapterListener = adapter.listener;
                    if (adapterListener != null) {
                        int index = adapter.barberClientRelations.indexOf(
                            adapter.barberClientRelationViewModels.get(
                                ((ClientBarberClientRelationListener) listener).position));
                        ClientHomeFragment fragment = (ClientHomeFragment) adapterListener;
                        // The authenticated user must be a Client for this cast. The two nulls
                        // mean the form opens with no service or voucher chosen.
                        fragment.showDialog(
                            BookAppointmentFormDialogFragment.newInstance((Client) fragment.authenticationManager.getAuthenticatedUser(),
                                ((BarberClientRelation) fragment.barberClientRelations.get(index)).barber,
                                null, null));
                    }
                }
            }
            break;
        }
    }
}
