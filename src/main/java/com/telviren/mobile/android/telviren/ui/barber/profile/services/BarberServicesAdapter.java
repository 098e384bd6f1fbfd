/*
 * Feeds the barber's services into a single-section list and turns list gestures into dialogs and
 * saves. Rows come from models, which must stay index-aligned with the fragment's services list,
 * because the gesture handlers look services up there by position. The listener is expected to be
 * BarberServicesFragment, and the handlers cast it back to read its barber, view mode and
 * services. viewEntity must be set before any method that checks the view mode runs, and
 * reorderEnabled gates the section while a new order is being saved.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileViewEntity;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.ServiceFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.modals.confirmation.ConfirmationModalDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;

import java.util.Collections;
import java.util.List;

class BarberServicesAdapter extends RecyclerViewAdapter<BarberServicesAdapter.Section> {

    /**
     * Set by the fragment to itself; the handlers do nothing while it is null.
     */
    @Nullable
    public Listener listener;

    @NonNull
    public List<BarberServiceViewModel> models;

    @NonNull
    public BarberProfileViewEntity viewEntity;

    /**
     * Set to true when the view is created, and false from the start of a reorder save until its
     * callback returns.
     */
    public boolean reorderEnabled;

    public enum Section implements RecyclerViewSection {

        SERVICES;

        @Override
        public String getTitle(Context context) {
            return context.getString(R.string.view_barber_services_section_header_action_add);
        }

        @Override
        public String getActionText(Context context) {
            return context.getString(R.string.view_barber_services_section_header_services);
        }

        @Override
        public RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }
    }

    public BarberServicesAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindItem(RecyclerItemView.ViewHolder holder, Section section, int position) {

        // The position indexes models directly because the adapter has only the one section.
        BarberServiceViewModel viewModel = models.get(position);

        BarberServiceRecyclerItemView itemView = (BarberServiceRecyclerItemView) holder.recyclerItemView;

        itemView.nameTextView.setText(viewModel.service.name);

        itemView.durationTextView.setText(DurationFormat.formatDuration(viewModel.service.duration, DurationFormat.Style.FULL));

        // The description line is hidden when the text is null or empty, so rows without one take
        // no space.
        itemView.descriptionTextView.setVisibility((viewModel.service.description != null && !viewModel.service.description.isEmpty()) ? View.VISIBLE : View.GONE);

        itemView.descriptionTextView.setText(viewModel.service.description);

        itemView.priceTextView.setText(viewModel.getPriceText());

        // Shown only for an active promotion whose dates produce some text; getPromotionText is
        // evaluated again for the text below.
        itemView.promotionDateTextView.setVisibility(viewModel.service.promotion != null && viewModel.service.promotion.isActive() && viewModel.getPromotionText() != null ? View.VISIBLE : View.GONE);

        itemView.promotionDateTextView.setText(viewModel.getPromotionText());

        // The premium-hours pill shows whenever the service has hours set.
        itemView.premiumHoursTextView.setVisibility(viewModel.service.hours == null ? View.GONE : View.VISIBLE);

        holder.icon = Icon.of(R.drawable.icon_line_trash);

        holder.viewType = R.color.negative;
    }

    @Override
    public int countItems(Section section) {
        return models.size();
    }

    /**
     * In barber mode this opens the service form for the service at this position. In client mode
     * it opens the booking form for the signed-in user, cast to Client. Any other mode does
     * nothing.
     */
    @Override
    public void onItemBound(RecyclerItemView recyclerItemView, Section section, int position) {

        if (listener != null) {

            BarberServicesFragment fragment = (BarberServicesFragment) listener;

            switch (fragment.viewMode) {
                case BARBER:
                    fragment.showDialog(ServiceFormDialogFragment.newInstance(fragment.barber, fragment.services.get(position)));
                    break;

                case CLIENT:
                    fragment.showDialog(BookAppointmentFormDialogFragment.newInstance((Client) fragment.authenticationManager.getAuthenticatedUser(), fragment.barber, fragment.services.get(position), null));
                    break;
            }
        }
    }

    /**
     * False while a reordered list is being saved, and false in every case for clients.
     */
    @Override
    public boolean isSectionEnabled(Section section) {
        return viewEntity.viewMode == BarberProfileViewEntity.ViewMode.BARBER && this.reorderEnabled;
    }

    @Override
    public boolean canMoveItem(Section section, int position, int toSection) {
        return viewEntity.viewMode == BarberProfileViewEntity.ViewMode.BARBER && toSection == 4;
    }

    /**
     * Returns null in client mode.
     */
    @Override
    public String getSectionActionText(Section section) {
        return viewEntity.viewMode == BarberProfileViewEntity.ViewMode.BARBER ? section.getTitle(context) : null;
    }

    /**
     * Opens the service form for the current barber with no service.
     */
    @Override
    public void onSectionRemoved(Section section) {

        if (listener != null) {

            BarberServicesFragment fragment = (BarberServicesFragment) listener;

            fragment.showDialog(ServiceFormDialogFragment.newInstance(fragment.barber, null));
        }
    }

    /**
     * Mirrors a move in the fragment's services list by removing at fromPosition and inserting at
     * toPosition, then saves the whole list. The onboarding flag is true when the barber's own
     * services list is empty at this point.
     */
    @Override
    public void onItemsRemoved(Section section, int fromPosition, int toPosition) {

        if (listener != null) {

            BarberServicesFragment fragment = (BarberServicesFragment) listener;

            // Block further reordering until the new order is saved
            fragment.container.getAdapter().reorderEnabled = false;

            Service service = fragment.services.remove(fromPosition);

            fragment.services.add(toPosition, service);

            boolean onboarding = fragment.barber.services.isEmpty();

            fragment.barberService.updateServices(fragment.barber, fragment.services, new UpdateServicesCallback(fragment, onboarding));
        }
    }

    /**
     * Moves one model by swapping neighbours step by step. Example: models A,B,C moved from 0 to 2
     * swap 0 with 1, then 1 with 2, giving B,C,A; moved from 2 to 0 they give C,A,B.
     */
    @Override
    public void onItemsInserted(Section section, int fromPosition, int toPosition) {

        if (fromPosition < toPosition) {

            for (int i = fromPosition; i < toPosition; i++) {

                Collections.swap(models, i, i + 1);
            }

        } else {

            for (int i = fromPosition; i > toPosition; i--) {

                Collections.swap(models, i, i - 1);
            }
        }
    }

    /**
     * Only asks for confirmation of deleting the service at fromPosition; the removal and the
     * server call happen in DeleteServiceConfirmListener if the user confirms.
     */
    @Override
    public void onItemMoved(Section section, int fromPosition) {

        if (listener != null) {

            BarberServicesFragment fragment = (BarberServicesFragment) listener;

            Confirmation.DELETE_SERVICE confirmation = Confirmation.DELETE_SERVICE.INSTANCE;

            DeleteServiceConfirmListener confirmListener = new DeleteServiceConfirmListener(fragment, fromPosition);

            fragment.showModal(ConfirmationModalDialogFragment.Companion.newInstance(fragment.getContext(), confirmation, confirmListener, null));
        }
    }

    /**
     * Each row is a new BarberServiceRecyclerItemView built from the service row layout, whatever
     * the view type.
     */
    @Override
    public RecyclerItemView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return new BarberServiceRecyclerItemView.ViewHolder(new BarberServiceRecyclerItemView(this.context, R.layout.recycler_item_view_barber_service));
    }

    public interface Listener {
    }
}
