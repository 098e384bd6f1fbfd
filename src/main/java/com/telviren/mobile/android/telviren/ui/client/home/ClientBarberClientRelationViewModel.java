/*
 * Wraps a BarberClientRelation so lists of them sort by barber name, ignoring case.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

class ClientBarberClientRelationViewModel implements Comparable<ClientBarberClientRelationViewModel> {
    public final BarberClientRelation barberClientRelation;

    public ClientBarberClientRelationViewModel(BarberClientRelation barberClientRelation) {
        this.barberClientRelation = barberClientRelation;
    }

    @Override
    public final int compareTo(ClientBarberClientRelationViewModel another) {
        // Both names are lowercased before comparing, so "adam" sorts before "Bob" because "adam"
        // is less than "bob".
        return barberClientRelation.barber.name.toLowerCase().compareTo(
                another.barberClientRelation.barber.name.toLowerCase());
    }
}
