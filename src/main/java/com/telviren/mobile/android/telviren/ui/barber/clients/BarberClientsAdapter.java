/*
 * Supplies the clients list as alphabetical sections. setClients groups the view models by sort
 * section, the section methods report titles and counts from that grouping, and the bind and swipe
 * hooks look clients up by section and row. Clicks and swipes reach the Listener as an index into
 * the list order given to setClients, which the fragment uses to index its own clients list.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerHeaderView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BarberClientsAdapter extends AppRecyclerView.Adapter {

    private List<String> sectionTitles = new ArrayList<>();

    /**
     * Copy of the list passed to setClients, in its original order; listener positions are indexes
     * into it.
     */
    private List<BarberClientViewModel> clients;

    /**
     * Maps each section key to that section's clients in sorted order, and its sorted keys form
     * sectionTitles.
     */
    private Map<String, List<BarberClientViewModel>> clientsBySection = new HashMap<>();

    private Listener listener;

    BarberClientsAdapter(Context context) {
        super(context);
    }

    void setClients(List<BarberClientViewModel> clients) {
        this.clients = new ArrayList<>(clients);
        clientsBySection = new HashMap<>();
        // This sorts the caller's list, not the copy, so the copy keeps the caller's order while
        // the grouping below gets the clients already in name order.
        Collections.sort(clients);
        for (BarberClientViewModel client : clients) {
            String sortSection = client.getSortSection();
            if (!clientsBySection.containsKey(sortSection)) {
                clientsBySection.put(sortSection, new ArrayList<>());
            }
            clientsBySection.get(sortSection).add(client);
        }
        // Example: last names Smith, adams and Baker give sections S, A and B, which sort to the
        // titles A, B, S with one client each.
        sectionTitles = new ArrayList<>(clientsBySection.keySet());
        Collections.sort(sectionTitles);

        notifyDataSetChanged();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getSectionCount() {
        return sectionTitles.size();
    }

    @Override
    protected String getHeaderTitle(int section) {
        return sectionTitles.get(section);
    }

    @Override
    protected int getItemCountForSection(int section) {
        return clientsBySection.get(sectionTitles.get(section)).size();
    }

    @Override
    protected AppRecyclerView.ViewHolder<?> createHeaderViewHolder(ViewGroup parent, int viewType) {
        BarberClientsHeaderView headerView = new BarberClientsHeaderView(parent.getContext());
        return new AppRecyclerHeaderView.ViewHolder(headerView);
    }

    @Override
    protected AppRecyclerView.ViewHolder<?> createItemViewHolder(ViewGroup parent, int viewType) {
        BarberClientRecyclerItemView itemView = new BarberClientRecyclerItemView(getContext());
        return new BarberClientRecyclerItemView.ViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(AppRecyclerView.ViewHolder<?> holder, int section, int item) {
        // Looks up by section title, then by row, the same path the click and swipe hooks use.
        BarberClientViewModel client = clientsBySection.get(sectionTitles.get(section)).get(item);
        ((BarberClientRecyclerItemView.ViewHolder) holder).bind(client);

        // Every row gets the trash icon and a red swipe colour.
        holder.setIcon(Icon.TRASH);
        holder.setSwipeColor(R.color.red);
    }

    @Override
    protected void onBindItemView(AppRecyclerItemView view, int section, int item) {
        super.onBindItemView(view, section, item);

        if (listener != null) {
            BarberClientViewModel client = clientsBySection.get(sectionTitles.get(section)).get
                (item);
            // indexOf matches by reference, since the view model does not override equals, so the
            // position is where this exact object sits in the copy.
            listener.onClientClicked(clients.indexOf(client));
        }
    }

    @Override
    protected boolean canSwipeAt(int section, int item, int direction) {
        BarberClientViewModel client = clientsBySection.get(sectionTitles.get(section)).get(item);
        // A position of -1 means the object is not in the copy, and such a row cannot be swiped.
        int position = clients.indexOf(client);

        // 4 is ItemTouchHelper.LEFT
        return direction == 4 && position >= 0;
    }

    @Override
    protected void onItemSwipedAt(int section, int item, int direction) {
        super.onItemSwipedAt(section, item, direction);

        if (listener != null) {
            BarberClientViewModel client = clientsBySection.get(sectionTitles.get(section)).get
                (item);
            // Reports the position but leaves the data alone; the list changes only when
            // setClients runs again.
            listener.onClientDeleted(clients.indexOf(client));
        }
    }

    @Override
    protected boolean hasHeader(int section) {
        // Every section shows its letter header.
        return true;
    }

    interface Listener {

        void onClientClicked(int position);

        void onClientDeleted(int position);
    }
}
