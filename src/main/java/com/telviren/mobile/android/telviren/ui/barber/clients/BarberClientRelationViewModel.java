/*
 * Wraps a BarberClientRelation for display and reads the client's name and picture and the
 * relation's phone number, email, notes and flag on demand.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;

class BarberClientRelationViewModel {

    protected final Context context;

    private final BarberClientRelation relation;

    /**
     * Only references are kept, and every getter reads the relation at call time, so later changes
     * to the same relation object show through.
     */
    BarberClientRelationViewModel(Context context, BarberClientRelation relation) {
        this.relation = relation;
        this.context = context;
    }

    /**
     * The name and picture getters return "" when the relation has no client. The other getters
     * pass relation fields through unchanged.
     */
    String getClientFirstName() {
        if (relation.client != null) {
            return relation.client.firstName;
        }

        return "";
    }

    String getClientLastName() {
        if (relation.client != null) {
            return relation.client.lastName;
        }

        return "";
    }

    String getClientProfilePictureUrl() {
        return relation.client != null ? relation.client.profilePictureUrl : "";
    }

    String getPhoneNumber() {
        return relation.phoneNumber;
    }

    String getEmail() {
        return relation.email;
    }

    String getNotes() {
        return relation.notes;
    }

    /**
     * Returns the stored flag as a boxed Boolean.
     */
    Boolean getFlag() {
        return relation.flagged;
    }
}
