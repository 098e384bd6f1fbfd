package com.telviren.mobile.android.telviren.ui.client.home;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment;
import com.telviren.mobile.android.telviren.ui.images.ImageRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView;
import com.telviren.mobile.android.telviren.ui.images.viewer.ImageViewerDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.ActionMenuRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;
import com.telviren.mobile.android.telviren.utils.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the client home list. It shows a profile header, then the client's barbers, then the
 * client's images, each as its own section.
 */
class ClientHomeAdapter extends RecyclerViewAdapter<ClientHomeAdapter.Section> {

    /**
     * Set by the fragment. The callbacks below cast it to ClientHomeFragment, so any other
     * Listener type fails with ClassCastException.
     */
    public Listener listener;

    /**
     * Holds the view models in mapping order, unsorted. onItemBound uses indexOf here to turn a
     * sorted position into an index into the fragment's raw relation list.
     */
    public List barberClientRelations;

    /**
     * The sorted copy that is shown. Bind positions and click positions index into this list.
     */
    public ArrayList barberClientRelationViewModels;

    /**
     * The same list instance the fragment holds. When it is empty, the section shows one "add
     * photo" placeholder item.
     */
    public List images;

    public ClientHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.recycler_item_view_action_menu:
                ActionMenuRecyclerItemView actionMenuItemView = new ActionMenuRecyclerItemView(this.context);
                return new ActionMenuRecyclerItemView.ViewHolder(actionMenuItemView);
            case R.layout.recycler_item_view_client_profile:
                ClientProfileRecyclerItemView clientProfileItemView = new ClientProfileRecyclerItemView(this.context, R.layout.recycler_item_view_client_profile);
                // The integer picks the action to run: 2 for the profile picture, 0 for share and
                // 1 for booking below.
                clientProfileItemView.profilePictureView.setOnClickListener(
                        new ClientHomeActionListener(clientProfileItemView, 2));
                return new ClientProfileRecyclerItemView.ViewHolder(clientProfileItemView);
            case R.layout.recycler_item_view_client_barber_client_relation:
                ClientBarberClientRelationRecyclerItemView clientBarberClientRelationItemView = new ClientBarberClientRelationRecyclerItemView(this.context,
                        R.layout.recycler_item_view_client_barber_client_relation);
                clientBarberClientRelationItemView.shareButton.setOnClickListener(
                        new ClientHomeActionListener(clientBarberClientRelationItemView, 0));
                clientBarberClientRelationItemView.bookAppointmentButton.setOnClickListener(
                        new ClientHomeActionListener(clientBarberClientRelationItemView, 1));
                return new ClientBarberClientRelationRecyclerItemView.ViewHolder(clientBarberClientRelationItemView);
            case R.layout.recycler_item_view_image:
                ImageRecyclerItemView imageView = new ImageRecyclerItemView(this.context);
                return new ImageRecyclerItemView.ViewHolder(imageView);
            default:
                return null;
        }
    }

    @Override
    public final void onSectionRemoved(Section section) {
        if (this.listener == null) {
            return;
        }
        switch (section) {
            case BARBER_CLIENT_RELATIONS:
                ((ClientHomeFragment) this.listener).navigateToTab(2);
                break;
            case IMAGES:
                ClientHomeFragment fragment = (ClientHomeFragment) this.listener;
                // Kept on the fragment so onImagePicked can show upload progress on this dialog.
                fragment.showDialog(fragment.imagePickerDialog = ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID));
                break;
        }
    }

    @Override
    public final void onItemBound(RecyclerItemView view, Section section, int position) {
        if (this.listener == null) {
            return;
        }
        switch (section) {
            case BARBER_CLIENT_RELATIONS:
                if (this.barberClientRelationViewModels.isEmpty()) {
                    ((ClientHomeFragment) this.listener).navigateToTab(2);
                } else {
                    // The view models are sorted, so look up the position in the unsorted list.
                    int index = this.barberClientRelations.indexOf(this.barberClientRelationViewModels.get(position));
                    ClientHomeFragment fragment = (ClientHomeFragment) this.listener;
                    // The index is applied to the fragment's raw list. This holds only while both
                    // lists come from the same setBarberClientRelations call in the same order.
                    fragment.showDialog(BarberProfileDialogFragment.forBarber(((BarberClientRelation) fragment.barberClientRelations.get(index)).barber));
                }
                break;
            case IMAGES:
                if (this.images.isEmpty()) {
                    ClientHomeFragment fragment = (ClientHomeFragment) this.listener;
                    fragment.showDialog(fragment.imagePickerDialog = ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID));
                } else {
                    ClientHomeFragment fragment = (ClientHomeFragment) this.listener;
                    // position is also a valid index into fragment.images, because the adapter and
                    // fragment share that list.
                    fragment.showDialog(ImageViewerDialogFragment.newInstanceWithImages(position, fragment.images));
                }
                break;
        }
    }

    public ClientProfileViewModel profileViewModel;

    @Override
    public final void rebuildItems() {
        this.sections.clear();
        if (this.profileViewModel != null) {
            this.sections.add(Section.PROFILE);
            this.sections.add(Section.BARBER_CLIENT_RELATIONS);
            this.sections.add(Section.IMAGES);
        }
        super.rebuildItems();
    }

    @Override
    public final String getSectionActionText(Section section) {
        switch (section) {
            case BARBER_CLIENT_RELATIONS:
                if (this.barberClientRelationViewModels.isEmpty()) {
                    return null;
                }
                return section.getTitle(this.context);
            case IMAGES:
                if (this.images.isEmpty()) {
                    return null;
                }
                return section.getTitle(this.context);
            default:
                return section.getTitle(this.context);
        }
    }

    @Override
    public final int countItems(Section section) {
        switch (section) {
            case PROFILE:
                return this.profileViewModel != null ? 1 : 0;
            case BARBER_CLIENT_RELATIONS:
                return Math.max(1, this.barberClientRelationViewModels.size());
            case IMAGES:
                return Math.max(1, this.images.size());
            default:
                return 0;
        }
    }

    @Override
    public final int getSectionViewType(Section section) {
        switch (section) {
            case PROFILE:
                return R.layout.recycler_item_view_client_profile;
            case BARBER_CLIENT_RELATIONS:
                if (this.barberClientRelationViewModels.isEmpty()) {
                    return R.layout.recycler_item_view_action_menu;
                } else {
                    return R.layout.recycler_item_view_client_barber_client_relation;
                }
            case IMAGES:
                if (this.images.isEmpty()) {
                    return R.layout.recycler_item_view_action_menu;
                } else {
                    return R.layout.recycler_item_view_image;
                }
            default:
                return -2;
        }
    }

    @Override
    public final void bindItem(RecyclerItemView.ViewHolder holder, Section section, int position) {
        switch (section) {
            case PROFILE:
                ClientProfileRecyclerItemView.ViewHolder clientProfileHolder = (ClientProfileRecyclerItemView.ViewHolder) holder;
                // Not null here, because PROFILE is only added in rebuildItems when
                // profileViewModel is set.
                ClientProfileViewModel profileViewModel = this.profileViewModel;
                Listener clientProfileListener = this.listener;
                ClientProfileRecyclerItemView clientProfileItemView = (ClientProfileRecyclerItemView) clientProfileHolder.recyclerItemView;
                clientProfileItemView.backgroundImageView.setImageUrl(profileViewModel.client.profilePictureUrl);
                ProfilePictureView clientProfilePictureView = clientProfileItemView.profilePictureView;
                User user = profileViewModel.client;
                clientProfilePictureView.setProfilePictureUrl(user.profilePictureUrl);
                clientProfileItemView.profilePictureView.setName(user.name);
                clientProfileItemView.nameTextView.setText(user.name);
                clientProfileItemView.listener = clientProfileListener;
                break;
            case BARBER_CLIENT_RELATIONS:
                if (this.barberClientRelationViewModels.isEmpty()) {
                    ActionMenu.Action action = new ActionMenu.Action(this.context.getString(R.string.view_client_home_action_search),
                            Icon.of(R.drawable.icon_line_search));
                    ((ActionMenuRecyclerItemView.ViewHolder) holder).bindAction(action);
                } else {
                    ClientBarberClientRelationRecyclerItemView.ViewHolder clientBarberClientRelationHolder =
                            (ClientBarberClientRelationRecyclerItemView.ViewHolder) holder;
                    ClientBarberClientRelationViewModel clientBarberClientRelationViewModel =
                            (ClientBarberClientRelationViewModel) this.barberClientRelationViewModels.get(position);
                    // The listener captures the position at bind time. It is only current until
                    // the list changes and the row is bound again.
                    ClientHomeAdapter$1 clientBarberClientRelationListener = new ClientHomeAdapter$1(this, position);
                    ClientBarberClientRelationRecyclerItemView relationItemView =
                            (ClientBarberClientRelationRecyclerItemView) clientBarberClientRelationHolder.recyclerItemView;
                    relationItemView.backgroundImageView.setImageUrl(clientBarberClientRelationViewModel.barberClientRelation.barber.profilePictureUrl);
                    ProfilePictureView barberProfilePictureView = relationItemView.profilePictureView;
                    BarberClientRelation barberClientRelation = clientBarberClientRelationViewModel.barberClientRelation;
                    barberProfilePictureView.setProfilePictureUrl(barberClientRelation.barber.profilePictureUrl);
                    relationItemView.profilePictureView.setName(barberClientRelation.barber.name);
                    relationItemView.nameTextView.setText(barberClientRelation.barber.name);
                    relationItemView.listener = clientBarberClientRelationListener;
                }
                break;
            case IMAGES:
                if (this.images.isEmpty()) {
                    ActionMenu.Action action = new ActionMenu.Action(this.context.getString(R.string.view_client_home_action_add_photo),
                            Icon.of(R.drawable.icon_line_user_frame));
                    ((ActionMenuRecyclerItemView.ViewHolder) holder).bindAction(action);
                } else {
                    Image image = (Image) this.images.get(position);
                    ((ImageRecyclerItemView.ViewHolder) holder).bindImageUrl(image.url);
                }
                break;
        }
    }

    public enum Section implements RecyclerViewSection {
        PROFILE, BARBER_CLIENT_RELATIONS, IMAGES;

        @Override
        public final String getTitle(Context context) {
            switch (this) {
                case IMAGES:
                    return context.getString(R.string.view_client_home_section_header_action_add_photo);
                case BARBER_CLIENT_RELATIONS:
                    return context.getString(R.string.view_client_home_section_header_action_search);
                default:
                    return null;
            }
        }

        @Override
        public final String getActionText(Context context) {
            switch (this) {
                case BARBER_CLIENT_RELATIONS:
                    return context.getString(R.string.view_client_home_section_header_barbers);
                case IMAGES:
                    return context.getString(R.string.view_client_home_section_header_images);
                default:
                    return null;
            }
        }

        @Override
        public final RecyclerViewSpan getSpan() {
            switch (this) {
                case PROFILE:
                    return RecyclerViewSpan.ONE_EXACT;
                default:
                    return RecyclerViewSpan.TWO_EXACT;
            }
        }
    }

    public interface Listener extends ClientProfileRecyclerItemView.Listener {

    }

}
