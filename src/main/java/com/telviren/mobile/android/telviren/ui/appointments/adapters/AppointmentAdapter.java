/*
 * Lays out one appointment as up to five row groups (overview, actions, details, transaction and
 * comments) on a RecyclerViewAdapter base. rebuildItems picks the sections to show from the
 * actions and details lists, which subclasses fill, and from the view model. countItems,
 * getSectionViewType, createItemViewHolder and bindItem then map each section to a row count, a
 * layout id, a view holder and its data. The layout resource id serves as the view type, so every
 * id returned by getSectionViewType needs a matching case in createItemViewHolder. Transaction row
 * callbacks reach the dialog through listener, which is cast to AppointmentDialogFragment.
 */
package com.telviren.mobile.android.telviren.ui.appointments.adapters;

import app.core.listeners.ListenerDispatcher;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogActions;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.CommentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentCommentRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentDetailRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentDetailRecyclerItemView.Detail;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentOverviewRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.appointments.views.AppointmentTransactionRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation;
import com.telviren.mobile.android.telviren.ui.recyclerview.ActionMenuRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu.Action;

import java.util.ArrayList;

public abstract class AppointmentAdapter
    extends RecyclerViewAdapter<AppointmentAdapter.Section> {

    /**
     * Every section has a null title, a null action text and a ONE_EXACT span. The order on screen
     * comes from rebuildItems, not from the order of these constants.
     */
    public enum Section implements RecyclerViewSection {

        OVERVIEW, ACTIONS, DETAILS, TRANSACTION, COMMENTS;

        @Override public String getTitle(Context context) {
            return null;
        }

        @Override public String getActionText(Context context) {
            return null;
        }

        @Override public RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.ONE_EXACT;
        }

    }

    public interface Listener {

        void onCancelAppointmentRequested();
    }

    public final AppointmentViewModel viewModel;

    /**
     * Every entry is shown inside one action-menu row. A subclass must fill this before calling
     * rebuildItems, because an empty list drops the ACTIONS section.
     */
    public final ArrayList<Action> actions;

    /**
     * Each entry becomes its own row in DETAILS. Subclasses fill it before rebuildItems, and an
     * empty list drops the section.
     */
    public final ArrayList<Detail> details;

    /**
     * The transaction callbacks do nothing while this is null. When it is set, they cast it to
     * AppointmentDialogFragment, so any other Listener implementation throws ClassCastException
     * there.
     */
    @Nullable public Listener listener;

    public AppointmentAdapter(@NonNull Context context,
                              @NonNull AppointmentViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        this.actions = new ArrayList<>();
        this.details = new ArrayList<>();
    }

    /**
     * viewType is the layout id from getSectionViewType. An id with no case here returns null
     * instead of a holder.
     */
    @Override public final RecyclerItemView.ViewHolder createItemViewHolder(
        ViewGroup viewGroup, @LayoutRes int viewType) {
        Context context = this.context;
        switch (viewType) {
            case R.layout.recycler_item_view_appointment_overview:
                return new AppointmentOverviewRecyclerItemView.ViewHolder(
                    new AppointmentOverviewRecyclerItemView(context));
            case R.layout.recycler_item_view_action_menu:
                return new ActionMenuRecyclerItemView.ViewHolder(
                    new ActionMenuRecyclerItemView(context));
            case R.layout.recycler_item_view_appointment_detail:
                return new AppointmentDetailRecyclerItemView.ViewHolder(
                    new AppointmentDetailRecyclerItemView(context));
            case R.layout.recycler_item_view_appointment_transaction:
                return new AppointmentTransactionRecyclerItemView.ViewHolder(
                    new AppointmentTransactionRecyclerItemView(context));
            case R.layout.recycler_item_view_appointment_comment:
                return new AppointmentCommentRecyclerItemView.ViewHolder(
                    new AppointmentCommentRecyclerItemView(context));
            default:
                return null;
        }
    }

    /**
     * The list is rebuilt from scratch on each call, and OVERVIEW is always first. Example: a view
     * model not paid by mobile pay, no actions, two details and three comment items gives
     * OVERVIEW, DETAILS, COMMENTS, which is 1 + 2 + 3 = 6 rows by countItems. The base call comes
     * only after the list is final.
     */
    @Override public void rebuildItems() {
        ArrayList<Section> sections = this.sections;
        sections.clear();
        sections.add(Section.OVERVIEW);
        if (!actions.isEmpty()) {
            sections.add(Section.ACTIONS);
        }
        if (!details.isEmpty()) {
            sections.add(Section.DETAILS);
        }
        if (viewModel.isPaidByMobilePay()) {
            sections.add(Section.TRANSACTION);
        }
        if (!viewModel.items.isEmpty()) {
            sections.add(Section.COMMENTS);
        }
        super.rebuildItems();
    }

    /**
     * ACTIONS counts as 1 no matter how many actions exist, because they all share one action-menu
     * row. DETAILS and COMMENTS give one row per entry.
     */
    @Override public final int countItems(Section recyclerViewSection) {
        switch (recyclerViewSection) {
            case OVERVIEW:
                return 1;
            case ACTIONS:
                return 1;
            case DETAILS:
                return details.size();
            case TRANSACTION:
                return 1;
            case COMMENTS:
                return viewModel.items.size();
            default:
                return 0;
        }
    }

    @Override public final int getSectionViewType(
        Section recyclerViewSection) {
        switch (recyclerViewSection) {
            case OVERVIEW:
                return R.layout.recycler_item_view_appointment_overview;
            case ACTIONS:
                return R.layout.recycler_item_view_action_menu;
            case DETAILS:
                return R.layout.recycler_item_view_appointment_detail;
            case TRANSACTION:
                return R.layout.recycler_item_view_appointment_transaction;
            case COMMENTS:
                return R.layout.recycler_item_view_appointment_comment;
            default:
                // None of the declared sections reaches this value.
                return -2;
        }
    }

    /**
     * Each cast relies on the holder having been created for this section's layout id. position is
     * used directly as an index into details and viewModel.items, so it must be the row's index
     * within its section.
     */
    @Override
    public final void bindItem(RecyclerItemView.ViewHolder viewHolder,
                         Section
                             recyclerViewSection, int position) {
        switch (recyclerViewSection) {
            case ACTIONS:
                ((ActionMenuRecyclerItemView.ViewHolder) viewHolder).bindActions(
                    actions);
                break;
            case OVERVIEW:
                ((AppointmentOverviewRecyclerItemView.ViewHolder) viewHolder).bind(
                    viewModel, new ListenerDispatcher(this, 9));
                break;
            case DETAILS:
                Detail detail = details.get(position);
                ((AppointmentDetailRecyclerItemView.ViewHolder) viewHolder).bind(
                    detail);
                break;
            case TRANSACTION:
                ((AppointmentTransactionRecyclerItemView.ViewHolder) viewHolder).bindAppointment(
                    viewModel, new AppointmentTransactionRecyclerItemView.Listener() {
                        // Retry is the barber's (a failed mobile payment goes through checkout
                        // again); Update is the client's (their payment method).
                        @Override public void onRetryClicked() {
                            if (listener != null) {
                                ((AppointmentDialogFragment) listener).openBarberCheckout();
                            }
                        }

                        @Override public void onUpdateClicked() {
                            if (listener != null) {
                                ((AppointmentDialogFragment) listener).updateTransaction();
                            }
                        }

                        @Override public void onStatusClicked() {
                            if (listener != null) {
                                ((AppointmentDialogFragment) listener).showTransactionAlert();
                            }
                        }

                        // The refund confirmation is shown only when the authenticated user is a
                        // Barber. For any other user, or a null listener, the tap has no effect.
                        @Override public void onRefundClicked() {
                            if (listener != null) {
                                AppointmentDialogFragment appointmentDialogFragment = (AppointmentDialogFragment) listener;
                                if (appointmentDialogFragment.authenticationManager.getAuthenticatedUser() instanceof Barber) {
                                    appointmentDialogFragment.showConfirmation(Confirmation.REFUND_TRANSACTION.INSTANCE,
                                        new AppointmentDialogActions(appointmentDialogFragment, 7));
                                }
                            }
                        }
                    });
                break;
            case COMMENTS:
                // Each comment row casts its entry to CommentViewModel, so every item in
                // viewModel.items must be one.
                CommentViewModel comment = (CommentViewModel) viewModel.items.get(position);
                ((AppointmentCommentRecyclerItemView.ViewHolder) viewHolder).bind(
                    comment);
                break;
        }
    }

}
