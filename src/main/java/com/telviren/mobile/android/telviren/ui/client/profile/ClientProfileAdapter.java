/*
 * Builds the client profile screen as three sections: a full-width profile card, a barbers section
 * that starts with a find-barbers action cell, and an images section that starts with an add-photo
 * action cell. Each setter replaces the backing data and calls notifyDataSetChanged, so every
 * change redraws the whole list. In sections 1 and 2 the action cell takes position 0. Every
 * listener callback therefore subtracts one before it reports a position, so the fragment receives
 * plain indexes into its own lists.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.images.ImageRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.ActionRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

class ClientProfileAdapter extends AppRecyclerView.Adapter {

    /**
     * Positions passed to these callbacks are zero-based indexes into the barber or image lists,
     * not adapter positions.
     */
    interface Listener extends ClientProfileRecyclerItemView.Listener {

        void onFindBarbersClicked();

        void onBarberClicked(int position);

        void onAddPhotoClicked();

        void onImageClicked(int position);

        void onBookAppointmentClicked(int position);
    }

    /**
     * Null until setViewModel is called. While it is null, section 0 has no items, so the profile
     * card is never bound with a null model.
     */
    private ClientProfileViewModel viewModel;

    /**
     * Starts empty so the item counts work before any data arrives. setBarbers stores the caller's
     * list by reference, not a copy.
     */
    private List<MyBarberViewModel> barbers = new ArrayList<>();

    /**
     * Held by reference, like barbers. The fragment mutates this same list and then calls
     * setImages again to trigger the redraw.
     */
    private List<Image> images = new ArrayList<>();

    /**
     * May be null. Both click paths check it before calling out.
     */
    private Listener listener;

    ClientProfileAdapter(Context context) {
        super(context);
    }

    void setViewModel(ClientProfileViewModel viewModel) {
        this.viewModel = viewModel;
        // A full reset, because the profile card's content may change without its position
        // changing.
        notifyDataSetChanged();
    }

    void setBarbers(List<MyBarberViewModel> barbers) {
        this.barbers = barbers;
        notifyDataSetChanged();
    }

    void setImages(List<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getSectionCount() { return 3; }

    /**
     * Only sections 1 and 2 get a titled header. The profile card sits directly at the top.
     */
    @Override
    protected boolean hasHeader(int section) { return section != 0; }

    @Override
    protected int getHeaderFooterSpanSize() { return 2; }

    @Override
    protected int getItemSpanSize(int section, int position) {
        // The profile card spans both columns, while barber and image cells take one span each.
        return section == 0 ? 2 : 1;
    }

    @Override
    protected int getItemCountForSection(int section) {
        switch (section) {
            // Zero items until a view model is set, so bindItemViewHolder never sees a null model
            // in section 0.
            case 0: return viewModel != null ? 1 : 0;
            // The extra item is the leading action cell, so an empty list still gives a count of
            // 1. For example, 3 barbers give 4 items, and positions 1 to 3 map to barbers 0 to 2.
            case 1: return this.barbers.size() + 1;
            case 2: return this.images.size() + 1;
            default: return 0;
        }
    }

    @Override
    protected String getHeaderTitle(int section) {
        switch (section) {
            case 1: return this.getContext().getString(R.string.my_barbers_section);
            case 2: return this.getContext().getString(R.string.my_cuts_section);
            // Section 0 has no header, so its title is never used.
            default: return null;
        }
    }

    @Override
    protected int getItemType(int section, int position) {
        switch (section) {
            case 0: return Type.PROFILE;
            // Position 0 is always the action cell. Every later position is a list entry shifted
            // by one.
            case 1: return position == 0 ? Type.SEARCH_BARBERS_ACTION : Type.BARBER;
            case 2: return position == 0 ? Type.ADD_PHOTO_ACTION : Type.IMAGE;
            default: return super.getItemType(section, position);
        }
    }

    @Override
    protected AppRecyclerView.ViewHolder<?> createItemViewHolder(ViewGroup parent, int type) {
        // Unknown types fall through to a null holder.
        switch (type) {
            case Type.PROFILE: {
                ClientProfileRecyclerItemView itemView = new ClientProfileRecyclerItemView(this.getContext());
                return new ClientProfileRecyclerItemView.ViewHolder(itemView);
            }
            // ADD_PHOTO_ACTION shares this value and uses the same action view
            case Type.SEARCH_BARBERS_ACTION: {
                ActionRecyclerItemView itemView = new ActionRecyclerItemView(this.getContext());
                return new ActionRecyclerItemView.ViewHolder(itemView);
            }
            case Type.BARBER: {
                MyBarberRecyclerItemView itemView = new MyBarberRecyclerItemView(this.getContext());
                return new MyBarberRecyclerItemView.ViewHolder(itemView);
            }
            case Type.IMAGE: {
                ImageRecyclerItemView itemView = new ImageRecyclerItemView(this.getContext());
                return new ImageRecyclerItemView.ViewHolder(itemView);
            }
            default: return null;
        }
    }

    @Override
    protected void bindItemViewHolder(AppRecyclerView.ViewHolder<?> holder, int section, int position) {
        switch (section) {
            case 0: {
                ClientProfileRecyclerItemView.ViewHolder viewHolder = (ClientProfileRecyclerItemView.ViewHolder) holder;
                viewHolder.bind(this.viewModel, this.listener);
                break;
            }
            case 1: {
                if (position == 0) {
                    ActionRecyclerItemView.ViewHolder viewHolder = (ActionRecyclerItemView.ViewHolder) holder;
                    viewHolder.bind(ActionRecyclerItemView.Style.SQUARE, Icon.SEARCH, this.getContext().getString(R.string.find_barbers_action));
                } else {
                    MyBarberRecyclerItemView.ViewHolder viewHolder = (MyBarberRecyclerItemView.ViewHolder) holder;
                    // The lambda captures this position when it is bound. Rebinding the holder
                    // installs a new lambda through setListener, so the reported index follows the
                    // latest bind.
                    viewHolder.bind(this.barbers.get(position - 1), () -> {
                        // The listener is read when the tap happens, not when the cell is bound,
                        // so a listener set later still receives the tap.
                        if (listener != null) {
                            listener.onBookAppointmentClicked(position - 1);
                        }
                    });
                }
                break;
            }
            case 2: {
                if (position == 0) {
                    ActionRecyclerItemView.ViewHolder viewHolder = (ActionRecyclerItemView.ViewHolder) holder;
                    viewHolder.bind(ActionRecyclerItemView.Style.SQUARE, Icon.PLUS, this.getContext().getString(R.string.add_photo_action));
                } else {
                    ImageRecyclerItemView.ViewHolder viewHolder = (ImageRecyclerItemView.ViewHolder) holder;
                    // Only the image URL is passed to the cell; the rest of the Image model is not
                    // used here.
                    viewHolder.bind(this.images.get(position - 1).url);
                }
                break;
            }
        }
    }

    // Called when an item is clicked
    @Override
    protected void onBindItemView(AppRecyclerItemView itemView, int section, int position) {
        // Section 0 dispatches nothing here. Profile picture taps reach the listener through
        // ClientProfileRecyclerItemView instead.
        if (listener == null) return;
        if (section == 1) {
            if (position == 0) {
                listener.onFindBarbersClicked();
            } else {
                // Shifts by one so that position 1 reports barber 0.
                listener.onBarberClicked(position - 1);
            }
        }
        if (section == 2) {
            if (position == 0) {
                listener.onAddPhotoClicked();
            } else {
                listener.onImageClicked(position - 1);
            }
        }

    }

    /**
     * These are the keys returned by getItemType and matched in createItemViewHolder. Two keys
     * share the value 1, and Java rejects duplicate case labels, so the switch lists only one of
     * them.
     */
    interface Type {

        int PROFILE = 2;

        int BARBER = 3;

        int SEARCH_BARBERS_ACTION = 1;

        int ADD_PHOTO_ACTION = 1;

        int IMAGE = 4;
    }
}
