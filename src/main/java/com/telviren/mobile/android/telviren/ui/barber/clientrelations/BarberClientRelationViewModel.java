/*
 * Wraps one relation for the list and works out its shown name and the section key it is grouped
 * under. Models sort first by key and then by name.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.utils.StringUtils;

class BarberClientRelationViewModel implements Comparable {
    public final BarberClientRelation relation;
    public final Context context;

    public BarberClientRelationViewModel(Context context, BarberClientRelation barberClientRelation) {
        this.relation = barberClientRelation;
        this.context = context;
    }

    /**
     * Unregistered clients with a nickname show the nickname. Everyone else shows the client's
     * name, or an empty string when there is no client.
     */
    public final String getDisplayName() {
        if (isUnregistered() && getNotesName() != null) {
            return getNotesName();
        }
        User user = relation.client;
        return user != null ? user.name : "";
    }

    public final String getNotesName() {
        return relation.barberRelation == null ? null : relation.barberRelation.nickname;
    }

    /**
     * Both branches pass the same string, since getDisplayName already returns the nickname in
     * that case. The key is uppercased so that a difference in case does not split a section.
     */
    public final String getSectionKey() {
        if (isUnregistered() && getNotesName() != null) {
            return StringUtils.leadingEmoji(getNotesName()).toUpperCase();
        }
        return StringUtils.leadingEmoji(getDisplayName()).toUpperCase();
    }

    /**
     * False when there is no client user.
     */
    public final Boolean isUnregistered() {
        return relation.client != null && User.Type.UNREGISTERED_CLIENT.equals(relation.client.type);
    }

    @Override
    public final int compareTo(Object object) {
        BarberClientRelationViewModel other = (BarberClientRelationViewModel) object;
        // With equal keys, "adam" and "Alex" compare ignoring case, so "adam" comes first.
        // Different keys compare in plain string order.
        return getSectionKey().equals(other.getSectionKey()) ?
                getDisplayName().compareToIgnoreCase(other.getDisplayName()) :
                getSectionKey().compareTo(other.getSectionKey());
    }
}
