/*
 * Feeds the barber's client list to a sectioned recycler view. rebuildItems groups the view models
 * by section key into sorted sections. bindItem fills each row one way for pending invites and
 * another way for registered clients. Row events go to the listener, which the code casts to
 * BarberClientRelationsFragment; it indexes that fragment's clientRelations with a model's
 * position in viewModels, so the two lists must stay in the same order. Removal goes through a
 * confirmation modal instead of acting at once.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.modals.confirmation.ConfirmationModalDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.utils.Icon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class BarberClientRelationsAdapter extends RecyclerViewAdapter<BarberClientRelationsAdapter.Section> {
    /**
     * A flat list of BarberClientRelationViewModel, index-aligned with the fragment's
     * clientRelations. It must be set before rebuildItems, which iterates it.
     */
    public List viewModels;
    public Listener listener;

    public BarberClientRelationsAdapter(Context context) {
        super(context);
    }

    @Override
    public final boolean canMoveItem(Section section, int index, int direction) {
        // Only direction value 4 is allowed, and only for an item still present in viewModels.
        return direction == 4 && viewModels.indexOf(section.items.get(index)) >= 0;
    }

    @Override
    public final int countItems(Section section) {
        return section.items.size();
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is ignored, so every row uses the same layout.
        // BarberClientRelationClickListener gets code 3 for the resend invite button.
        BarberClientRelationRecyclerItemView recyclerItemView = new BarberClientRelationRecyclerItemView(context, R.layout.recycler_item_view_barber_client_relation);
        BarberClientRelationClickListener clickListener = new BarberClientRelationClickListener(recyclerItemView, 3);
        recyclerItemView.resendInviteButton.setOnClickListener(clickListener);
        return new BarberClientRelationRecyclerItemView.ViewHolder(recyclerItemView);
    }

    @Override
    public final void onItemBound(RecyclerItemView recyclerItemView, Section section, int position) {
        if (listener != null) {
            // Precondition: the item must be in viewModels, because an index of -1 makes the get
            // below throw.
            int index = viewModels.indexOf(section.items.get(position));
            BarberClientRelationsFragment barberClientRelationsFragment = (BarberClientRelationsFragment) this.listener;
            User user = ((BarberClientRelation) barberClientRelationsFragment.clientRelations.get(index)).client;
            // Only users that are Client instances open the relation dialog; other users do
            // nothing. The signed-in user is cast to Barber.
            if (user instanceof Client) {
                barberClientRelationsFragment.showDialog(BarberClientRelationDialogFragment.newInstance((Barber) barberClientRelationsFragment.authenticationManager.getAuthenticatedUser(), (Client) user));
            }
        }
    }

    @Override
    public final void onItemMoved(Section section, int position) {
        if (this.listener != null) {
            // Uses the same index mapping as onItemBound. The delete listener receives the index,
            // not the model, so clientRelations must not be reordered while the modal is open.
            int index = viewModels.indexOf(section.items.get(position));
            BarberClientRelationsFragment barberClientRelationsFragment = (BarberClientRelationsFragment) this.listener;
            // A null entry at that index skips the confirmation.
            if (barberClientRelationsFragment.clientRelations.get(index) != null) {
                barberClientRelationsFragment.showModal(ConfirmationModalDialogFragment.Companion.newInstance(
                        barberClientRelationsFragment.getContext(),
                        Confirmation.REMOVE_CLIENT.INSTANCE,
                        new BarberClientRelationDeleteListener(barberClientRelationsFragment, index),
                        null
                ));
            }
        }
    }

    @Override
    public final void rebuildItems() {
        // The sections are rebuilt from scratch on every call.
        sections.clear();
        ArrayList arrayList = new ArrayList();
        HashMap items = new HashMap();
        for (BarberClientRelationViewModel model : (List<BarberClientRelationViewModel>) viewModels) {
            String sectionKey = model.getSectionKey();
            // Example: keys "B", "A", "B" give the order ["B", "A"] here, with group B holding two
            // models and group A one. The sort below yields section A and then B, and each group
            // is sorted by compareTo.
            if (!items.containsKey(sectionKey)) {
                arrayList.add(sectionKey);
                items.put(sectionKey, new ArrayList());
            }
            ((List) items.get(sectionKey)).add(model);
        }
        Collections.sort(arrayList);
        for (String sectionKey : (List<String>) arrayList) {
            Collections.sort((List) items.get(sectionKey));
            sections.add(new Section(sectionKey, (List) items.get(sectionKey)));
        }
        // The base rebuild runs only after sections holds the new grouping.
        super.rebuildItems();
    }

    @Override
    public final void bindItem(RecyclerItemView.ViewHolder viewHolder, Section section, int position) {
        RecyclerItemView.ViewHolder itemViewHolder = (BarberClientRelationRecyclerItemView.ViewHolder) viewHolder;
        BarberClientRelationViewModel item = (BarberClientRelationViewModel) section.items.get(position);
        // A new listener captures this section and position on every bind.
        BarberClientRelationItemListener itemListener = new BarberClientRelationItemListener(this, section, position);
        BarberClientRelationRecyclerItemView recyclerItemView = (BarberClientRelationRecyclerItemView) itemViewHolder.recyclerItemView;
        User user = item.relation.client;
        // With no client, the picture gets an empty URL.
        recyclerItemView.profilePictureView.setProfilePictureUrl(user != null ? user.profilePictureUrl : "");
        // Unregistered clients are pending invites: the nickname or a blank name in the tertiary
        // color, with the resend button and the pending text shown. Registered clients show their
        // name in the primary color and the nickname, if any, as the detail.
        if (item.isUnregistered()) {
            if (item.getNotesName() != null) {
                recyclerItemView.profilePictureView.setName(item.getNotesName());
                recyclerItemView.nameTextView.setText(item.getNotesName());
            } else {
                recyclerItemView.profilePictureView.setName("");
                recyclerItemView.nameTextView.setText("");
            }
            recyclerItemView.nameTextView.setTextColor(ContextCompat.getColor(recyclerItemView.getContext(), R.color.text_tertiary));
            recyclerItemView.resendInviteButton.setVisibility(View.VISIBLE);
            recyclerItemView.detailTextView.setVisibility(View.VISIBLE);
            recyclerItemView.detailTextView.setText(recyclerItemView.getContext().getString(R.string.recycler_item_view_barber_client_relation_pending_invite));
        } else if (!item.isUnregistered()) {
            recyclerItemView.profilePictureView.setName(item.getDisplayName());
            recyclerItemView.nameTextView.setText(item.getDisplayName());
            recyclerItemView.nameTextView.setTextColor(ContextCompat.getColor(recyclerItemView.getContext(), R.color.text_primary));
            recyclerItemView.resendInviteButton.setVisibility(View.GONE);
            if (item.getNotesName() != null) {
                recyclerItemView.detailTextView.setText(item.getNotesName());
                recyclerItemView.detailTextView.setVisibility(View.VISIBLE);
            } else {
                recyclerItemView.detailTextView.setVisibility(View.GONE);
            }
        }
        recyclerItemView.listener = itemListener;
        // Every row gets the trash icon, and the holder's viewType field gets the negative color
        // resource.
        viewHolder.icon = Icon.of(R.drawable.icon_line_trash);
        viewHolder.viewType = R.color.negative;
    }

    public interface Listener {
    }

    public static class Section implements RecyclerViewSection {
        public final String title;
        public final List items;

        public Section(String title, List items) {
            this.title = title;
            this.items = items;
        }

        @Override
        public final String getTitle(Context context) {
            // Sections have no title; the key is shown through getActionText.
            return null;
        }

        @Override
        public final String getActionText(Context context) {
            return this.title;
        }

        @Override
        public final RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }
    }
}
