/*
 * Builds the sectioned list a barber sees for one client relation: an overview header, an optional
 * loyalty program card, a block or unblock and remove action menu, editable phone number rows,
 * notes, and upcoming and past appointment lists. rebuildItems chooses which sections appear from
 * viewModel and the two appointment lists, and countItems gives the number of rows in each
 * section. getSectionViewType maps a section to a layout id, createItemViewHolder builds that view
 * and wires its input listeners once, and bindItem fills it with data. The public fields are state
 * that must be set before rebuildItems runs, and edit callbacks reach the owning fragment by
 * casting listener.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.loyaltyprograms.LoyaltyProgramViewModel;
import com.telviren.mobile.android.telviren.ui.recyclerview.ActionMenuRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;
import com.telviren.mobile.android.telviren.ui.widgets.ActionMenu;
import com.telviren.mobile.android.telviren.utils.Icon;

import barber.clientrelations.ClientRelationMapper;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

class BarberClientRelationAdapter extends RecyclerViewAdapter<BarberClientRelationAdapter.Section> {

    /**
     * Holds the relation being shown; rebuildItems adds the detail sections only when this is
     * non-null, and bindItem reads viewModel.relation for the overview, action, loyalty and notes
     * rows.
     */
    public BarberClientRelationViewModel viewModel;

    /**
     * One phone row per entry: countItems returns its size and bindItem indexes it by row
     * position, so it must be non-null whenever PHONE_NUMBER is listed.
     */
    public List<String> phoneNumbers;

    /**
     * rebuildItems calls isEmpty on this, so it must be non-null before every rebuild; an empty
     * list leaves the upcoming section out.
     */
    public List<BarberAppointmentViewModel> upcomingAppointments;

    /**
     * Same rules as upcomingAppointments: it must be non-null at rebuild, and an empty list hides
     * the past section.
     */
    public List<BarberAppointmentViewModel> pastAppointments;

    /**
     * Declared as the empty Listener interface, but onItemBound and onSectionRemoved cast it to
     * BarberClientRelationDialogFragment, so any other implementation throws ClassCastException
     * there; null makes both hooks do nothing.
     */
    public Listener listener;

    public BarberClientRelationAdapter(@NonNull final Context context) {
        super(context);
    }

    @Override
    public final void bindItem(@NonNull final RecyclerItemView.ViewHolder holder, @NonNull final Section section,
                               final int position) {
        // Each case casts holder to the type createItemViewHolder builds for the layout that
        // getSectionViewType returns for this section, so all three methods must change together.
        switch (section) {
            case UPCOMING_APPOINTMENTS:
                // position is the index inside this section, so it indexes upcomingAppointments
                // directly.
                BarberClientRelationAppointmentRecyclerItemView.ViewHolder upcomingAppointmentHolder =
                        (BarberClientRelationAppointmentRecyclerItemView.ViewHolder) holder;
                upcomingAppointmentHolder.bind(upcomingAppointments.get(position));
                break;
            case PAST_APPOINTMENTS:
                // Past rows reuse the appointment holder type because both sections map to the
                // same layout.
                BarberClientRelationAppointmentRecyclerItemView.ViewHolder pastAppointmentHolder =
                        (BarberClientRelationAppointmentRecyclerItemView.ViewHolder) holder;
                pastAppointmentHolder.bind(pastAppointments.get(position));
                break;
            case OVERVIEW:
                BarberClientRelationOverviewRecyclerItemView.ViewHolder overviewHolder =
                        (BarberClientRelationOverviewRecyclerItemView.ViewHolder) holder;
                BarberClientRelationOverviewRecyclerItemView overviewView = overviewHolder.recyclerItemView;

                User client = viewModel.relation.client;
                // A relation with no client user passes an empty URL instead of null.
                overviewView.profilePictureView.setProfilePictureUrl(client != null ? client.profilePictureUrl : "");
                // The display name goes to both the picture view and the name text.
                overviewView.profilePictureView.setName(viewModel.getDisplayName());
                overviewView.nameTextView.setText(viewModel.getDisplayName());

                BarberClientRelation.BarberRelation overviewRelation = viewModel.relation.barberRelation;
                // The pill shows only when a barber relation exists and is blocked; GONE also
                // removes its space from the layout.
                overviewView.blockedStatusPillTextView.setVisibility(
                        overviewRelation != null && overviewRelation.blocked ? View.VISIBLE : View.GONE);
                break;
            case ACTIONS:
                ArrayList<ActionMenu.Action> actions = new ArrayList<>();

                BarberClientRelation.BarberRelation actionsRelation = viewModel.relation.barberRelation;
                // A missing barberRelation counts as not blocked, so the block action is offered.
                boolean isBlocked = actionsRelation != null && actionsRelation.blocked;

                // Exactly one of unblock or block is added, and remove always follows, so the menu
                // always holds two actions; the listeners carry codes 0, 1 and 2 respectively.
                if (isBlocked) {
                    actions.add(new ActionMenu.Action(context.getString(
                            R.string.view_barber_client_relation_action_unblock),
                            Icon.of(R.drawable.icon_line_check), R.color.accent_green,
                            new BarberClientRelationActionListener(this, 0)));
                } else {
                    actions.add(new ActionMenu.Action(context.getString(
                            R.string.view_barber_client_relation_action_block),
                            Icon.of(R.drawable.icon_line_block), R.color.accent_silver,
                            new BarberClientRelationActionListener(this, 1)));
                }

                actions.add(new ActionMenu.Action(
                        context.getString(R.string.view_barber_client_relation_action_remove),
                        Icon.of(R.drawable.icon_line_trash), R.color.negative,
                        new BarberClientRelationActionListener(this, 2)));

                ActionMenuRecyclerItemView.ViewHolder actionsHolder = (ActionMenuRecyclerItemView.ViewHolder) holder;
                actionsHolder.bindActions(actions);
                break;
            case LOYALTY_PROGRAM:
                BarberClientRelationLoyaltyProgramRecyclerItemView.ViewHolder loyaltyProgramHolder =
                        (BarberClientRelationLoyaltyProgramRecyclerItemView.ViewHolder) holder;

                BarberClientRelation relation = viewModel.relation;
                LoyaltyProgramViewModel loyaltyProgramViewModel = null;
                if (relation.loyaltyProgram != null) {
                    loyaltyProgramViewModel = new LoyaltyProgramViewModel(viewModel.context, relation.barber,
                            relation.loyaltyProgram);
                }

                BarberClientRelationLoyaltyProgramRecyclerItemView loyaltyView = loyaltyProgramHolder.recyclerItemView;
                loyaltyView.rewardTextView.setText(loyaltyProgramViewModel.getRewardText());

                BarberClientRelation.LoyaltyProgram loyaltyProgram = loyaltyProgramViewModel.loyaltyProgram;
                // Concatenating with an empty string turns the count into text.
                loyaltyView.progressTextView.setText("" + loyaltyProgram.progress);
                loyaltyView.goalTextView.setText(" / " + loyaltyProgram.goal);
                // Multiplying by 1.0 makes the division floating point: progress 3 and goal 10
                // give 3.0 / 10 * 100.0 = 30.0, which is cast to 30, whereas whole-number division
                // would give 0 before scaling.
                loyaltyView.progressBar.setProgress(
                        (int) (loyaltyProgram.progress * 1.0 / loyaltyProgram.goal * 100.0));
                break;
            case PHONE_NUMBER:
                BarberClientRelationPhoneNumberRecyclerItemView.ViewHolder phoneNumberHolder =
                        (BarberClientRelationPhoneNumberRecyclerItemView.ViewHolder) holder;
                String phoneNumber = phoneNumbers.get(position);
                // A new listener is built on every bind so it carries the row's current position,
                // since a recycled view can move between positions.
                BarberClientRelationPhoneNumberListener phoneNumberListener = new BarberClientRelationPhoneNumberListener(this, position);

                BarberClientRelationPhoneNumberRecyclerItemView phoneNumberView = phoneNumberHolder.recyclerItemView;
                // Detach the listener so setting the text does not report a change
                phoneNumberView.listener = null;
                phoneNumberView.phoneNumberEditText.setText(phoneNumber);
                // The buttons are refreshed to match the newly loaded text while no listener is
                // attached.
                phoneNumberView.updateButtonVisibility();
                // The listener is attached only after the text is set, so only later user edits
                // report to this row.
                phoneNumberView.listener = phoneNumberListener;
                break;
            case NOTES:
                BarberClientRelationNotesRecyclerItemView.ViewHolder notesHolder =
                        (BarberClientRelationNotesRecyclerItemView.ViewHolder) holder;
                // The notes row reports through an action listener with code 3.
                BarberClientRelationActionListener notesListener = new BarberClientRelationActionListener(this, 3);

                BarberClientRelationNotesRecyclerItemView notesView = notesHolder.recyclerItemView;
                // Same detach, set, reattach order as the phone row, so loading the stored notes
                // is not reported as an edit.
                notesView.listener = null;
                BarberClientRelation.BarberRelation notesRelation = viewModel.relation.barberRelation;
                // Without a barber relation the notes field is cleared to empty text.
                notesView.notesEditText.setText(notesRelation != null ? notesRelation.notes : "");
                notesView.listener = notesListener;
                break;
            default:
        }
    }

    @Override
    public final int countItems(@NonNull final Section section) {
        // For example, with three phone numbers the phone section has 3 rows, while overview,
        // loyalty, actions and notes always have 1 row each.
        switch (section) {
            case UPCOMING_APPOINTMENTS:
                return upcomingAppointments.size();
            case PAST_APPOINTMENTS:
                return pastAppointments.size();
            case PHONE_NUMBER:
                return phoneNumbers.size();
            default:
                return 1;
        }
    }

    @Override
    public final int getSectionViewType(final Section section) {
        // The layout resource id doubles as the view type; upcoming and past share one layout, so
        // their holders can be reused across both sections.
        switch (section) {
            case UPCOMING_APPOINTMENTS:
            case PAST_APPOINTMENTS:
                return R.layout.recycler_item_view_barber_client_relation_appointment;
            case OVERVIEW:
                return R.layout.recycler_item_view_barber_client_relation_overview;
            case LOYALTY_PROGRAM:
                return R.layout.recycler_item_view_barber_client_relation_loyalty_program;
            case ACTIONS:
                return R.layout.recycler_item_view_action_menu;
            case PHONE_NUMBER:
                return R.layout.recycler_item_view_barber_client_relation_phone_number;
            case NOTES:
                return R.layout.recycler_item_view_barber_client_relation_notes;
            default:
                return -2;
        }
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is the layout id from getSectionViewType; an id not handled here yields a null
        // holder.
        switch (viewType) {
            case R.layout.recycler_item_view_barber_client_relation_appointment:
                BarberClientRelationAppointmentRecyclerItemView.ViewHolder appointmentViewHolder = new
                        BarberClientRelationAppointmentRecyclerItemView.ViewHolder(
                        new BarberClientRelationAppointmentRecyclerItemView(context,
                                R.layout.recycler_item_view_barber_client_relation_appointment));
                return appointmentViewHolder;
            case R.layout.recycler_item_view_barber_client_relation_overview:
                BarberClientRelationOverviewRecyclerItemView recyclerItemView =
                        new BarberClientRelationOverviewRecyclerItemView(
                                context, R.layout.recycler_item_view_barber_client_relation_overview);

                // The overview card is given a transparent background, as is the loyalty card
                // below.
                recyclerItemView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.transparent));

                return new
                        BarberClientRelationOverviewRecyclerItemView.ViewHolder(recyclerItemView);
            case R.layout.recycler_item_view_barber_client_relation_loyalty_program:
                BarberClientRelationLoyaltyProgramRecyclerItemView loyaltyProgramRecyclerItemView =
                        new BarberClientRelationLoyaltyProgramRecyclerItemView(
                                context,
                                R.layout.recycler_item_view_barber_client_relation_loyalty_program);

                loyaltyProgramRecyclerItemView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.transparent));

                return new
                        BarberClientRelationLoyaltyProgramRecyclerItemView.ViewHolder(
                        loyaltyProgramRecyclerItemView);
            case R.layout.recycler_item_view_action_menu:
                ActionMenuRecyclerItemView
                        recyclerItemView1 = new ActionMenuRecyclerItemView(context);
                return new ActionMenuRecyclerItemView.ViewHolder(recyclerItemView1);
            case R.layout.recycler_item_view_barber_client_relation_phone_number:
                BarberClientRelationPhoneNumberRecyclerItemView phoneNumberRecyclerItemView =
                        new BarberClientRelationPhoneNumberRecyclerItemView(context,
                                R.layout.recycler_item_view_barber_client_relation_phone_number);

                // The phone input type brings up the phone keypad for this field.
                phoneNumberRecyclerItemView.phoneNumberEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                // The focus listener, text watchers and button listeners are attached once, when
                // the view is created, so rebinding a recycled holder does not stack them; per-row
                // data reaches the view only through phoneNumberView.listener in bindItem.
                phoneNumberRecyclerItemView.phoneNumberEditText.setOnFocusChangeListener(
                        new BarberClientRelationPhoneFocusListener(phoneNumberRecyclerItemView));
                // The platform formatting watcher reformats the number as the user types.
                phoneNumberRecyclerItemView.phoneNumberEditText.addTextChangedListener(
                        new PhoneNumberFormattingTextWatcher());
                phoneNumberRecyclerItemView.phoneNumberEditText.addTextChangedListener(
                        new BarberClientRelationPhoneNumberTextWatcher(phoneNumberRecyclerItemView));
                // The call, message and contacts buttons share one listener class, told apart by
                // codes 0, 1 and 2.
                phoneNumberRecyclerItemView.callButton.setOnClickListener(
                        new BarberClientRelationClickListener(phoneNumberRecyclerItemView, 0));
                phoneNumberRecyclerItemView.messageButton.setOnClickListener(
                        new BarberClientRelationClickListener(phoneNumberRecyclerItemView, 1));
                phoneNumberRecyclerItemView.contactsButton.setOnClickListener(
                        new BarberClientRelationClickListener(phoneNumberRecyclerItemView, 2));
                // Sets the initial button state before any number is bound.
                phoneNumberRecyclerItemView.updateButtonVisibility();

                BarberClientRelationPhoneNumberRecyclerItemView.ViewHolder phoneNumberHolder =
                        new BarberClientRelationPhoneNumberRecyclerItemView.ViewHolder(phoneNumberRecyclerItemView);
                return phoneNumberHolder;
            case R.layout.recycler_item_view_barber_client_relation_notes:
                BarberClientRelationNotesRecyclerItemView notesRecyclerItemView =
                        new BarberClientRelationNotesRecyclerItemView(context,
                                R.layout.recycler_item_view_barber_client_relation_notes);

                // The watcher is attached once here; bindItem only swaps notesView.listener on
                // each bind.
                notesRecyclerItemView.notesEditText.addTextChangedListener(
                        new BarberClientRelationNotesTextWatcher(notesRecyclerItemView));

                BarberClientRelationNotesRecyclerItemView.ViewHolder notesHolder =
                        new BarberClientRelationNotesRecyclerItemView.ViewHolder(notesRecyclerItemView);
                return notesHolder;
            default:
                return null;
        }
    }

    @Override
    public final void rebuildItems() {
        // Sections are rebuilt from scratch on each call, and the order they are added in is the
        // display order.
        sections.clear();

        // Without a viewModel only the appointment sections can appear.
        if (viewModel != null) {
            sections.add(Section.OVERVIEW);

            // The loyalty card appears only when the relation has a loyalty program, and it comes
            // right after the overview.
            if (viewModel.relation.loyaltyProgram != null) {
                sections.add(Section.LOYALTY_PROGRAM);
            }

            sections.add(Section.ACTIONS);
            sections.add(Section.PHONE_NUMBER);
            sections.add(Section.NOTES);
        }

        // For example, a viewModel with no loyalty program, 2 upcoming and 0 past appointments
        // gives OVERVIEW, ACTIONS, PHONE_NUMBER, NOTES, UPCOMING_APPOINTMENTS.
        boolean hasUpcomingAtThisLocation = !upcomingAppointments.isEmpty();
        if (hasUpcomingAtThisLocation) {
            sections.add(Section.UPCOMING_APPOINTMENTS);
        }

        boolean hasPastAtThisLocation = !pastAppointments.isEmpty();
        if (hasPastAtThisLocation) {
            sections.add(Section.PAST_APPOINTMENTS);
        }

        // The base rebuild runs only after sections is filled, so it works from the new list.
        super.rebuildItems();
    }

    @Override
    public final void onItemBound(@NonNull final RecyclerItemView recyclerItemView,
                                  @NonNull final Section section, final int position) {
        if (listener != null) {
            BarberClientRelationDialogFragment fragment;
            // Appointment rows look up the appointment at the same position in the fragment's own
            // lists and pass it to AppointmentDialogFragment.createForAppointment; all other
            // sections do nothing.
            switch (section) {
                case UPCOMING_APPOINTMENTS:
                    fragment = (BarberClientRelationDialogFragment) listener;
                    fragment.showDialog(
                            AppointmentDialogFragment.createForAppointment(fragment.upcomingAppointments.get(position)));
                    break;
                case PAST_APPOINTMENTS:
                    fragment = (BarberClientRelationDialogFragment) listener;
                    fragment.showDialog(
                            AppointmentDialogFragment.createForAppointment(fragment.pastAppointments.get(position)));
                    break;
                default:
            }
        }
    }

    @Override
    public final void onSectionRemoved(@NonNull final Section section) {
        if (listener != null) {
            // Only the phone number section reacts; all others are ignored.
            if (Section.PHONE_NUMBER == section) {
                BarberClientRelationDialogFragment fragment = (BarberClientRelationDialogFragment) listener;
                // Append an empty phone number row and rebind the list
                fragment.phoneNumbers.add(null);
                // The adapter is fetched from the fragment's contentView rather than using this,
                // so the update goes to whichever adapter that list currently holds.
                RecyclerView recyclerView = fragment.contentView;
                // Every fragment entry, including the null just appended, is mapped one-to-one
                // through ClientRelationMapper, so the list gains exactly one row; the raw List
                // cast drops the generic type.
                List<String> phoneNumberTexts = (List) fragment.phoneNumbers.stream()
                        .map(new ClientRelationMapper(fragment, 1)).collect(Collectors.toList());
                BarberClientRelationAdapter adapter = (BarberClientRelationAdapter) recyclerView.getAdapter();
                adapter.phoneNumbers = phoneNumberTexts;
                // Rebuilding makes countItems pick up the longer list.
                adapter.rebuildItems();
            }
        }
    }

    /**
     * Declaration order does not set the display order; rebuildItems does.
     */
    public enum Section implements RecyclerViewSection {
        OVERVIEW,
        LOYALTY_PROGRAM,
        ACTIONS,
        PHONE_NUMBER,
        NOTES,
        UPCOMING_APPOINTMENTS,
        PAST_APPOINTMENTS;

        @Override
        public final String getTitle(@NonNull final Context context) {
            // PHONE_NUMBER is the only section with a title; every other section returns null.
            switch (this) {
                case PHONE_NUMBER:
                    return context.getString(
                            R.string.view_barber_client_relation_section_header_action_add);
                default:
                    return null;
            }
        }

        @Override
        public final String getActionText(@NonNull final Context context) {
            // Four sections return header text from here; the rest return null.
            switch (this) {
                case NOTES:
                    return context.getString(
                            R.string.view_barber_client_relation_section_header_notes);
                case PHONE_NUMBER:
                    return context.getString(
                            R.string.view_barber_client_relation_section_header_phone_numbers);
                case UPCOMING_APPOINTMENTS:
                    return context.getString(
                            R.string.view_barber_client_relation_section_header_upcoming_appointments);
                case PAST_APPOINTMENTS:
                    return context.getString(
                            R.string.view_barber_client_relation_section_header_past_appointments);
                default:
                    return null;
            }
        }

        @NonNull
        @Override
        public final RecyclerViewSpan getSpan() {
            // Every section uses the ONE_EXACT span.
            return RecyclerViewSpan.ONE_EXACT;
        }
    }

    /**
     * Has no methods; the adapter only checks it for null and casts it to
     * BarberClientRelationDialogFragment.
     */
    public interface Listener {
    }
}
