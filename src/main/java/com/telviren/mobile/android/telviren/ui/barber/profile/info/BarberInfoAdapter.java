/*
 * Builds the barber profile info list. rebuildItems picks which sections appear, and in what
 * order, from the two view models and the four item lists; the base RecyclerViewAdapter then works
 * through countItems, getSectionViewType, createItemViewHolder and bindItem for each section. View
 * types are layout resource ids, so one switch maps a section to a layout and another maps that
 * layout back to a holder. The public fields are set from outside, and nothing shows until
 * viewModel is set. The click handlers cast listener to BarberInfoFragment to open dialogs, the
 * address or the image viewer.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.ui.forms.BarberInfoFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.images.ImageRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerView;
import com.telviren.mobile.android.telviren.ui.images.viewer.ImageViewerDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.ActionMenuRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat;

import java.util.List;

class BarberInfoAdapter extends RecyclerViewAdapter<BarberInfoAdapter.Section> {

    /**
     * Adds nothing to the item view's listener. The handlers below cast it to BarberInfoFragment,
     * so any other implementation throws ClassCastException there.
     */
    public interface Listener extends BarberInfoRecyclerItemView.Listener {}

    @Nullable
    public BarberInfoAdapter.Listener listener;

    /**
     * While this is null, rebuildItems leaves the section list empty. getSectionActionText and the
     * BARBER_INFO bind dereference it without a check.
     */
    @Nullable
    public BarberInfoViewModel viewModel;

    /**
     * Without this, LOCATION_INFO is never added, but the LOCATION_INFO bind reads it with no null
     * check.
     */
    @Nullable
    public BarberLocationInfoViewModel locationViewModel;

    /**
     * Raw lists handed to the action menu rows. rebuildItems calls isEmpty on each list it
     * reaches, so they must be non-null once viewModel is set. A section backed by one of them is
     * shown only when that list has entries.
     */
    public List completeProfileItems;

    /**
     * On someone else's profile this list is tried before ownerActionItems; when it has entries,
     * OWNER_ACTIONS is skipped.
     */
    public List clientActionItems;

    public List ownerActionItems;

    /**
     * Gives one IMAGES row per entry, in list order. rebuildItems calls isEmpty on it
     * unconditionally, so it must be non-null.
     */
    public List<Image> imageItems;

    public BarberInfoAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void rebuildItems() {

        // Get and prepare data structure.
        List<Section> sections = this.sections;
        // The base class owns this list, and clearing it first keeps repeated rebuilds from
        // stacking duplicate sections.
        sections.clear();

        // Early exit for uninitialized view model.
        if (viewModel == null) {
            // Returning before super.rebuildItems() means the base rebuild does not run for an
            // unset view model.
            return;
        }

        // At most one action section is added, and it comes first. On one's own profile that is
        // COMPLETE_PROFILE, if it has items. Otherwise CLIENT_ACTIONS wins over OWNER_ACTIONS; for
        // example, 2 client and 3 owner items give only CLIENT_ACTIONS.
        if (viewModel.isOwnProfile) {
            if (!completeProfileItems.isEmpty()) {
                sections.add(Section.COMPLETE_PROFILE);
            }
        } else {
            if (!clientActionItems.isEmpty()) {
                sections.add(Section.CLIENT_ACTIONS);
            } else if (!ownerActionItems.isEmpty()) {
                sections.add(Section.OWNER_ACTIONS);
            }
        }

        // Add if the barber has a bio or a phone number.
        if (viewModel.barber.bio != null) {
            // Any non-null bio counts, even an empty one. bindItem then hides an empty bio, so an
            // empty bio with no phone shows the section with both rows gone.
            sections.add(Section.BARBER_INFO);
        } else if (viewModel.barber.phoneNumber != null && !viewModel.barber.phoneNumber.normalize().isEmpty()) {
            sections.add(Section.BARBER_INFO);
        }

        // hasAddress only checks barber.address for null.
        if (locationViewModel != null && locationViewModel.hasAddress()) {
            // Add if the barber has an address.
            sections.add(Section.LOCATION_INFO);
        }

        // Added last, so images always follow the info sections.
        if (!imageItems.isEmpty()) {
            sections.add(Section.IMAGES);
        }

        // Runs only after sections holds its final order.
        super.rebuildItems();
    }

    /**
     * Returns one row per section, except IMAGES, which gets one row per imageItems entry. For
     * example, 4 images give 4 rows in the IMAGES section.
     */
    @Override
    public final int countItems(@NonNull Section section) {
        switch (section) {
            case CLIENT_ACTIONS: {
                return 1;
            }
            case COMPLETE_PROFILE: {
                return 1;
            }
            case IMAGES: {
                return imageItems.size();
            }
            case OWNER_ACTIONS: {
                return 1;
            }
            case BARBER_INFO: {
                return 1;
            }
            // LOCATION_INFO shares the default branch.
            case LOCATION_INFO:
            default: {
                return 1;
            }
        }
    }

    /**
     * Returns a layout resource id as the view type. The three action sections share the action
     * menu layout, so the holder alone cannot tell them apart and bindItem relies on the section
     * instead.
     */
    @Override
    @LayoutRes
    public final int getSectionViewType(@NonNull Section section) {
        switch (section) {
            case CLIENT_ACTIONS: {
                return R.layout.recycler_item_view_action_menu;
            }
            case COMPLETE_PROFILE: {
                return R.layout.recycler_item_view_action_menu;
            }
            case BARBER_INFO: {
                return R.layout.recycler_item_view_barber_info;
            }
            case LOCATION_INFO: {
                return R.layout.recycler_item_view_barber_location_info;
            }
            case IMAGES: {
                return R.layout.recycler_item_view_image;
            }
            case OWNER_ACTIONS: {
                return R.layout.recycler_item_view_action_menu;
            }
        }
        // Each of the six Section constants returns inside the switch, so this value is reached
        // only by falling out of it. createItemViewHolder's default branch returns null for it.
        return -2;
    }

    /**
     * The action text is the section's getTitle string. Info, location and images show it only on
     * the barber's own profile: BARBER_INFO yields the edit string on one's own profile and null
     * on another. viewModel is dereferenced, so it must be set.
     */
    @Override
    @Nullable
    public final String getSectionActionText(@NonNull Section section) {
        switch (section) {
            case LOCATION_INFO: {
                return viewModel.isOwnProfile
                        ? section.getTitle(context)
                        : null;
            }
            case BARBER_INFO: {
                return viewModel.isOwnProfile
                        ? section.getTitle(context)
                        : null;
            }
            case IMAGES: {
                return viewModel.isOwnProfile
                        ? section.getTitle(context)
                        : null;
            }
            // Section.getTitle returns null for these three, so they never get action text on any
            // profile.
            case COMPLETE_PROFILE:
            case CLIENT_ACTIONS:
            case OWNER_ACTIONS:
            default: {
                return section.getTitle(context);
            }
        }
    }

    /**
     * Handles a section's header action when a listener is set, opening the info edit form, the
     * address or the photo picker. Every branch that acts casts listener to BarberInfoFragment.
     */
    @Override
    public final void onSectionRemoved(@NonNull Section section) {
        if (listener == null) {
            return;
        }
        // Handle action click.
        switch (section) {
            case BARBER_INFO: {
                BarberInfoFragment fragment = (BarberInfoFragment) listener;
                // Only the barber's own profile can be edited.
                if (fragment.barber.equals(fragment.authenticationManager.getAuthenticatedUser())) {
                    fragment.showDialog(BarberInfoFormDialogFragment.newInstance(fragment.barber, false));
                }
                break;
            }
            case LOCATION_INFO: {
                ((BarberInfoFragment) listener).openAddress();
                break;
            }
            case IMAGES: {
                BarberInfoFragment fragment = (BarberInfoFragment) listener;
                // The fragment's mode field is set to PHOTO and its imagePickerDialogFragment
                // field to the new grid picker before that same picker is passed to showDialog.
                fragment.mode = BarberInfoFragment.ImagePickingMode.PHOTO;
                fragment.imagePickerDialogFragment = ImagePickerDialogFragment.newInstance(ImagePickerView.OverlayMode.GRID);
                fragment.showDialog(fragment.imagePickerDialogFragment);
                break;
            }
            case CLIENT_ACTIONS:
            case COMPLETE_PROFILE:
            case OWNER_ACTIONS:
            default: {
                break;
            }
        }
    }

    /**
     * Maps a layout id from getSectionViewType to a new item view and holder. Any other id,
     * including -2, returns null.
     */
    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(ViewGroup parent, @LayoutRes int viewType) {
        switch (viewType) {
            case R.layout.recycler_item_view_action_menu: {
                return new ActionMenuRecyclerItemView.ViewHolder(new ActionMenuRecyclerItemView(context));
            }
            case R.layout.recycler_item_view_barber_info: {
                BarberInfoRecyclerItemView recyclerItemView = new BarberInfoRecyclerItemView(context, viewType);
                // Listeners are attached once here, when the view is created, and not in bindItem,
                // so a recycled row keeps its call and message handlers. The two handlers differ
                // only in the int passed: 0 for call, 1 for message.
                recyclerItemView.setBackgroundColor(ContextCompat.getColor(recyclerItemView.getContext(), R.color.transparent));
                recyclerItemView.callButton.setOnClickListener(new BarberInfoContactListener(recyclerItemView, 0));
                recyclerItemView.messageButton.setOnClickListener(new BarberInfoContactListener(recyclerItemView, 1));
                return new BarberInfoRecyclerItemView.ViewHolder(recyclerItemView);
            }
            case R.layout.recycler_item_view_barber_location_info: {
                return new BarberLocationInfoRecyclerItemView.ViewHolder(new BarberLocationInfoRecyclerItemView(context, viewType));
            }
            case R.layout.recycler_item_view_image: {
                return new ImageRecyclerItemView.ViewHolder(new ImageRecyclerItemView(context));
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Fills a holder for one row of a section; position is the row within the section and only
     * IMAGES uses it. Each cast matches the holder that createItemViewHolder made for that
     * section's layout.
     */
    @Override
    public final void bindItem(RecyclerItemView.ViewHolder holder, @NonNull Section section, int position) {
        switch (section) {
            case COMPLETE_PROFILE: {
                ((ActionMenuRecyclerItemView.ViewHolder) holder).bindActions(completeProfileItems);
                break;
            }
            case CLIENT_ACTIONS: {
                ((ActionMenuRecyclerItemView.ViewHolder) holder).bindActions(clientActionItems);
                break;
            }
            case OWNER_ACTIONS: {
                ((ActionMenuRecyclerItemView.ViewHolder) holder).bindActions(ownerActionItems);
                break;
            }
            case BARBER_INFO: {
                // Bind item.
                BarberInfoRecyclerItemView.ViewHolder infoHolder = (BarberInfoRecyclerItemView.ViewHolder) holder;
                BarberInfoRecyclerItemView recyclerItemView = infoHolder.recyclerItemView;
                Barber barber = viewModel.barber;
                String bio = barber.bio;
                // Hidden when the bio is null or empty. setText still runs every time, so text
                // from an earlier bind is always replaced.
                recyclerItemView.bioTextView.setVisibility(bio != null && !bio.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerItemView.bioTextView.setText(bio);
                PhoneNumber phoneNumber = barber.phoneNumber;
                // The same non-empty normalize() test drives both the row's visibility and its
                // text, which is either the formatted number or null.
                recyclerItemView.phoneNumberLinearLayout.setVisibility(phoneNumber != null && !phoneNumber.normalize().isEmpty() ? View.VISIBLE : View.GONE);
                recyclerItemView.phoneNumberTextView.setText(phoneNumber != null && !phoneNumber.normalize().isEmpty() ? phoneNumber.format(viewModel.context) : null);
                // Call and message buttons are hidden on the barber's own profile.
                recyclerItemView.callButton.setVisibility(!viewModel.isOwnProfile ? View.VISIBLE : View.INVISIBLE);
                // INVISIBLE rather than GONE keeps the buttons' space in the layout on one's own
                // profile.
                recyclerItemView.messageButton.setVisibility(viewModel.isOwnProfile ? View.INVISIBLE : View.VISIBLE);
                // Set on every bind because the view can be reused; the value may be null.
                recyclerItemView.setListener(listener);
                break;
            }
            case LOCATION_INFO: {
                // Bind item.
                BarberLocationInfoRecyclerItemView.ViewHolder locationHolder = (BarberLocationInfoRecyclerItemView.ViewHolder) holder;
                BarberLocationInfoRecyclerItemView recyclerItemView = locationHolder.recyclerItemView;
                // Reads locationViewModel without a null check. rebuildItems adds this section
                // only when it is set and has an address.
                Barber barber = locationViewModel.barber;
                Context modelContext = locationViewModel.context;

                // Address, prefixed by the location name when present.
                CharSequence addressText = null;
                if (locationViewModel.hasAddress()) {
                    Address address = barber.address;
                    String name = address.title;
                    // The last flag is true only for a residential address shown on someone else's
                    // profile. Its hasAddress term is already true inside this block.
                    addressText = AddressFormat.INSTANCE.formatAddress(address, "\n", false, locationViewModel.hasAddress() && Address.Type.RESIDENTIAL.equals(barber.address.type) && !locationViewModel.isOwnProfile);
                    if (name != null && !name.isEmpty()) {
                        // A non-empty title becomes a semibold first line. For example, the title
                        // Studio gives a semibold Studio line followed by the formatted address
                        // lines.
                        addressText = TextUtils.concat(locationViewModel.semiboldText(name.concat("\n")), addressText);
                    }
                }
                // Null when there is no address, which clears text left by an earlier bind.
                recyclerItemView.addressTextView.setText(addressText);

                // Hours, one line per weekday that has intervals.
                CharSequence hoursText;
                // Days are appended Sunday first through Saturday, and empty days are skipped.
                // Each formatHours result ends with a line break. All seven weekday arrays are
                // read directly, so they must be non-null whenever hours is set.
                if (locationViewModel.hasHours()) {
                    hoursText = "";
                    if (barber.hours.sunday.length > 0) {
                        hoursText = TextUtils.concat(hoursText, locationViewModel.semiboldText(modelContext.getString(R.string.weekday_sunday) + ": "), BarberLocationInfoViewModel.formatHours(barber.hours.sunday));
                    }
                    if (barber.hours.monday.length > 0) {
                        hoursText = TextUtils.concat(hoursText, locationViewModel.semiboldText(modelContext.getString(R.string.weekday_monday) + ": "), BarberLocationInfoViewModel.formatHours(barber.hours.monday));
                    }
                    if (barber.hours.tuesday.length > 0) {
                        hoursText = TextUtils.concat(hoursText, locationViewModel.semiboldText(modelContext.getString(R.string.weekday_tuesday) + ": "), BarberLocationInfoViewModel.formatHours(barber.hours.tuesday));
                    }
                    if (barber.hours.wednesday.length > 0) {
                        hoursText = TextUtils.concat(hoursText, locationViewModel.semiboldText(modelContext.getString(R.string.weekday_wednesday) + ": "), BarberLocationInfoViewModel.formatHours(barber.hours.wednesday));
                    }
                    if (barber.hours.thursday.length > 0) {
                        hoursText = TextUtils.concat(hoursText, locationViewModel.semiboldText(modelContext.getString(R.string.weekday_thursday) + ": "), BarberLocationInfoViewModel.formatHours(barber.hours.thursday));
                    }
                    if (barber.hours.friday.length > 0) {
                        hoursText = TextUtils.concat(hoursText, locationViewModel.semiboldText(modelContext.getString(R.string.weekday_friday) + ": "), BarberLocationInfoViewModel.formatHours(barber.hours.friday));
                    }
                    if (barber.hours.saturday.length > 0) {
                        hoursText = TextUtils.concat(hoursText, locationViewModel.semiboldText(modelContext.getString(R.string.weekday_saturday) + ": "), BarberLocationInfoViewModel.formatHours(barber.hours.saturday));
                    }
                    // Drop the trailing line break.
                    if (hoursText.length() > 0) {
                        // hasHours guarantees at least one day, so this step always removes the
                        // final line break. For example, Monday and Friday give two lines with no
                        // break after Friday.
                        hoursText = hoursText.subSequence(0, hoursText.length() - 1);
                    }
                } else {
                    // Without hours, the row shows a single semibold message instead.
                    hoursText = locationViewModel.semiboldText(modelContext.getString(R.string.view_barber_info_message_no_hours));
                }
                recyclerItemView.hoursTextView.setText(hoursText);

                // Address type pill.
                String addressTypeText = null;
                // Transparent stays in place when there is no address, or when its type is neither
                // RESIDENTIAL nor MOBILE.
                int tintColorRes = R.color.transparent;
                if (locationViewModel.hasAddress()) {
                    // Switching on a null enum throws NullPointerException, so address.type must
                    // be set whenever address is.
                    switch (barber.address.type) {
                        case RESIDENTIAL: {
                            addressTypeText = modelContext.getString(R.string.address_type_residential);
                            break;
                        }
                        case MOBILE: {
                            addressTypeText = modelContext.getString(R.string.address_type_mobile);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                recyclerItemView.addressTypePillTextView.setText(addressTypeText);
                // Works out to VISIBLE only for an address of type RESIDENTIAL or MOBILE, which
                // are the cases that set a text. Everything else is GONE.
                recyclerItemView.addressTypePillTextView.setVisibility((!locationViewModel.hasAddress() || !Address.Type.RESIDENTIAL.equals(barber.address.type))
                        && (!locationViewModel.hasAddress() || !Address.Type.MOBILE.equals(barber.address.type)) ? View.GONE : View.VISIBLE);
                if (locationViewModel.hasAddress()) {
                    switch (barber.address.type) {
                        case RESIDENTIAL: {
                            tintColorRes = R.color.accent_silver;
                            break;
                        }
                        case MOBILE: {
                            tintColorRes = R.color.accent_aqua;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                recyclerItemView.addressTypePillTextView.setTintColor(ContextCompat.getColor(recyclerItemView.getContext(), tintColorRes));

                // Map.
                recyclerItemView.gradientView.setLayoutParams(new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The gradient and the map are both reset to fill the parent on every bind.
                recyclerItemView.mapView.setLayoutParams(new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // onCreate runs with no saved state on every bind of this row, then the map is
                // requested. BarberLocationMapCallback receives this holder and the location view
                // model.
                recyclerItemView.mapView.onCreate(null);
                recyclerItemView.mapView.getMapAsync(new BarberLocationMapCallback(locationHolder, locationViewModel));
                break;
            }
            // position indexes imageItems, whose size countItems gave as this section's row count.
            case IMAGES: {
                ((ImageRecyclerItemView.ViewHolder) (holder)).bindImageUrl(imageItems.get(position).url);
                break;
            }
        }
    }

    /**
     * With a listener set, opens the address for LOCATION_INFO or the image viewer at position for
     * IMAGES; other sections do nothing.
     */
    @Override
    public final void onItemBound(@NonNull RecyclerItemView recyclerItemView, @NonNull Section section, int position) {
        if (listener == null) {
            return;
        }
        // Handle item click.
        switch (section) {
            case LOCATION_INFO: {
                ((BarberInfoFragment) listener).openAddress();
                break;
            }
            case IMAGES: {
                BarberInfoFragment fragment = (BarberInfoFragment) listener;
                // position counts rows of imageItems but indexes fragment.images here, so the two
                // lists must share order and length.
                fragment.showDialog(ImageViewerDialogFragment.newInstanceWithImages(position, fragment.images));
                break;
            }
            case BARBER_INFO:
            case COMPLETE_PROFILE:
            case CLIENT_ACTIONS:
            case OWNER_ACTIONS:
            default: {
                break;
            }
        }
    }

    /**
     * Constant order is not display order; rebuildItems sets that.
     */
    public enum Section implements RecyclerViewSection {

        COMPLETE_PROFILE,
        BARBER_INFO,
        LOCATION_INFO,
        CLIENT_ACTIONS,
        OWNER_ACTIONS,
        IMAGES;

        /**
         * Returns the header action label: edit for info and location, add photo for images, null
         * for the rest. getSectionActionText passes this value through.
         */
        @Override
        public final String getTitle(@NonNull Context context) {
            switch (this) {
                case BARBER_INFO:
                case LOCATION_INFO: {
                    return context.getString(R.string.view_barber_info_section_header_action_edit);
                }
                case IMAGES: {
                    return context.getString(R.string.view_barber_info_section_header_action_add_photo);
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * Returns the section header text; CLIENT_ACTIONS and OWNER_ACTIONS get null.
         */
        @Override
        public final String getActionText(@NonNull Context context) {
            switch (this) {
                case BARBER_INFO: {
                    return context.getString(R.string.view_barber_info_section_header_info);
                }
                case LOCATION_INFO: {
                    return context.getString(R.string.view_barber_info_section_header_address_hours_info);
                }
                case IMAGES: {
                    return context.getString(R.string.view_barber_info_section_header_images);
                }
                case COMPLETE_PROFILE: {
                    return context.getString(R.string.view_barber_info_section_header_complete_profile);
                }
                default: {
                    return null;
                }
            }
        }

        @NonNull
        @Override
        public final RecyclerViewSpan getSpan() {
            switch (this) {
                case IMAGES: {
                    return RecyclerViewSpan.TWO_EXACT;
                }
                default: {
                    return RecyclerViewSpan.ONE_EXACT;
                }
            }
        }

    }

}
