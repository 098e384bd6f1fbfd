/*
 * Shows one barber–client relation in a toolbar dialog and lets the barber edit it. The relation
 * is fetched through BarberClientRelationService, then the client's appointments through
 * BarberService. Both are turned into view models for BarberClientRelationView. Notes, phone and
 * blocked-flag edits change the in-memory relation, and only saveRelation sends it to the server.
 * Every service callback hands its result to runOnUiThread before touching the view. The fragment
 * is registered on the event bus only between onStart and onStop, and an appointment-status event
 * during that window reloads the appointment list.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.BlockClientEvent;
import com.telviren.mobile.android.telviren.analytics.events.ContactClientEvent;
import com.telviren.mobile.android.telviren.analytics.events.UpdateBarberClientRelationEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppCallback;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.contacts.Contact;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.appointments.AppointmentDialogFragment;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.common.BaseDialogFragment;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.widgets.AppToolbar;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;

import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BarberClientRelationDialogFragment
        extends BaseDialogFragment<BarberClientRelationView>
        implements AppointmentDialogFragment.Listener,
        BarberClientRelationView.Listener {

    /**
     * Kept in the same reversed order as the rows on screen, so a row index from
     * onAppointmentClicked picks the matching appointment.
     */
    @State protected ArrayList<Appointment> appointments;

    @State protected Barber barber;

    @State protected Client client;

    /**
     * Stays null until a load succeeds, unless it was restored from saved state, in which case
     * loadRelation skips the network fetch.
     */
    @State protected BarberClientRelation barberClientRelation;

    protected AuthenticationManager authenticationManager;

    protected BarberClientRelationService barberClientRelationService;

    protected BarberService barberService;

    protected EventBus eventBus;

    public static BarberClientRelationDialogFragment newInstance(Barber barber, Client client) {
        BarberClientRelationDialogFragment fragment = new BarberClientRelationDialogFragment();
        fragment.barber = barber;
        fragment.client = client;

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that the services and the event bus are already
        // set for every later lifecycle step.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        setToolbarVisible(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // The view field is created and wired to this fragment as its listener before
        // super.onCreateView runs.
        view = new BarberClientRelationView(getContext());
        view.setListener(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewReady(BarberClientRelationView view) {
        super.onViewReady(view);

        loadRelation();
    }

    @Override
    public void onStart() {
        super.onStart();

        // This registration is paired with the unregister in onStop, so status events reach this
        // fragment only while it is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Override
    protected void onToolbarCreated(AppToolbar toolbar) {
        super.onToolbarCreated(toolbar);

        toolbar.setTitle(getString(R.string.barber_client_relation_title));

        // The Save action sends the edited relation to the server through onSaveClicked.
        MenuItem saveMenuItem = toolbar.getMenu().add(getString(R.string.save));
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        saveMenuItem.setActionView(new MenuItemActionView(
                getContext(), getString(R.string.save), this::onSaveClicked));

        // The more-options icon opens the block/unblock popup in onToolbarNavigationClick.
        MenuItem moreOptionsMenuItem = toolbar.getMenu().add(
                Icon.MORE_VERTICAL.getText(getContext()));
        moreOptionsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        moreOptionsMenuItem.setActionView(new MenuItemActionView(
                getContext(), Icon.MORE_VERTICAL, this::onToolbarNavigationClick));
    }

    private void onSaveClicked(View v) {
        saveRelation();

        // The event is built from the relation as it stands at click time, before the asynchronous
        // update returns.
        analytics.track(new UpdateBarberClientRelationEvent(barberClientRelation));
    }

    private void onToolbarNavigationClick(View t) {
        // With no relation loaded there is no blocked flag to base the label on, so the popup is
        // not shown.
        if (barberClientRelation == null) {
            return;
        }

        PopupMenu popupMenu = new PopupMenu(getContext(), t);
        Menu menu = popupMenu.getMenu();

        // A blocked relation offers "unblock", and an unblocked one offers "block".
        int stringResId = barberClientRelation.blocked
                ? R.string.unblock_client : R.string.block_client;
        MenuItem menuItem = menu.add(getString(stringResId));
        menuItem.setOnMenuItemClickListener(this::onBlockToggled);

        popupMenu.show();
    }

    private boolean onBlockToggled(MenuItem menuItem) {
        // The flag itself is not changed here; only the alert's confirm handler sets it to this
        // negated value and saves.
        confirmBlockToggle(!barberClientRelation.blocked);

        analytics.track(new BlockClientEvent(client, !barberClientRelation.blocked));

        // Returning true marks the menu click as handled.
        return true;
    }

    private void loadRelation() {
        // If a relation is already present, for example after a state restore, it is shown at once
        // and only the appointments are refetched.
        if (barberClientRelation != null) {
            showRelation(barberClientRelation);
            loadAppointments();

            return;
        }

        view.setLoading(true);

        barberClientRelationService.getBarberClientRelation(barber, client, new ApiCallback<BarberClientRelation>() {

            @Override
            public void onSuccess(BarberClientRelation result) {
                // Only the view update is posted to the UI thread. loadAppointments is started
                // straight from the callback, and only when a relation was found.
                runOnUiThread(() -> handleRelation(result));

                if (result != null) {
                    loadAppointments();
                }
            }

            private void handleRelation(BarberClientRelation result) {
                showRelation(result);
            }

            @Override
            public void onError(ApiError error) {
                runOnUiThread(() -> handleError(error));
            }

            private void handleError(ApiError error) {
                showError(AppError.fromApiError(error));
            }

        });
    }

    /**
     * Refetches the client's whole appointment list on each call. It is used by the initial load,
     * by appointment changes and by status events.
     */
    private void loadAppointments() {
        barberService.getClientAppointments(barber, client, new ApiCallback<List<Appointment>>() {

            @Override
            public void onSuccess(List<Appointment> result) {
                runOnUiThread(() -> handleAppointments(result));
            }

            private void handleAppointments(List<Appointment> result) {
                BarberClientRelationDialogFragment.this.showAppointments(result);
            }

            @Override
            public void onError(ApiError error) {
                runOnUiThread(() -> handleError(error));
            }

            private void handleError(ApiError error) {
                showError(AppError.fromApiError(error));
            }

        });
    }

    private void saveRelation() {
        // Touch stays disabled until either callback re-enables it, which prevents a second save
        // while a request is in flight.
        setTouchDisabled(true);

        barberClientRelationService.updateBarberClientRelation(barberClientRelation, new ApiCallback<BarberClientRelation>() {

            @Override
            public void onSuccess(BarberClientRelation result) {
                runOnUiThread(() -> handleRelation(result));
            }

            private void handleRelation(BarberClientRelation result) {
                setTouchDisabled(false);

                // The server's returned relation replaces the local copy through showRelation.
                showRelation(result);
            }

            @Override
            public void onError(ApiError error) {
                runOnUiThread(() -> handleError(error));
            }

            private void handleError(ApiError error) {
                setTouchDisabled(false);

                showError(AppError.fromApiError(error));
            }

        });
    }

    /**
     * The blocked argument is the target value. The message is chosen from the current flag, so
     * unblocking a blocked client shows the unblock message. Cancel leaves the relation unchanged.
     */
    private void confirmBlockToggle(final boolean blocked) {
        Alert alert = new Alert.Builder()
                .setTitle(getString(R.string.block_client_alert_title))
                .setMessage(getString(barberClientRelation.blocked
                        ? R.string.unblock_client_alert_message
                        : R.string.block_client_alert_message))
                .setPositiveButtonTitle(getString(R.string.yes)).setNegativeButtonTitle(getString(R.string.cancel))
                .setListener(new Alert.Listener() {

                    @Override
                    public void onConfirm(Alert alert) {
                        // The flag is changed only after confirmation and is then saved right
                        // away; no separate Save tap is needed.
                        barberClientRelation.blocked = blocked;

                        saveRelation();
                    }

                    @Override
                    public void onCancel(Alert alert) {

                    }

                }).build();

        showAlert(alert);
    }

    /**
     * The error text becomes the empty-state title and loading stops. The relation and the
     * appointments are left as they were.
     */
    private void showError(AppError error) {
        view.setEmptyTitle(error.message);
        view.setLoading(false);
    }

    private void showRelation(BarberClientRelation relation) {
        // Even a null result is stored, which clears the current relation so that the menu and the
        // edit handlers see none.
        barberClientRelation = relation;

        if (relation == null) {
            // The cast picks the setModel overload that takes a BarberClientRelationViewModel when
            // passing null.
            view.setModel((BarberClientRelationViewModel) null);
        } else {
            view.setModel(new BarberClientRelationViewModel(
                    getContext(), relation));
        }

        view.setLoading(false);
    }

    private void showAppointments(List<Appointment> result) {
        // The reverse happens in place on the list the service returned, before copying. For
        // example, [A, B, C] becomes [C, B, A], so row 0 and appointments.get(0) are both C.
        Collections.reverse(result);
        appointments = new ArrayList<>(result);

        if (result.size() == 0) {
            view.setAppointments(new ArrayList<>());
        } else {
            view.setAppointments(Stream.of(result)
                    .map((Function<Appointment, BarberAppointmentViewModel>) this::createAppointmentViewModel)
                    .collect(Collectors.toList()));
        }
    }

    private BarberAppointmentViewModel createAppointmentViewModel(
            Appointment appointment) {
        return new BarberAppointmentViewModel(getContext(), appointment);
    }

    /**
     * i is a row index into appointments, so this needs showAppointments to have run at least
     * once.
     */
    @Override
    public void onAppointmentClicked(int i) {
        AppointmentDialogFragment fragment = AppointmentDialogFragment.newInstance(appointments.get(i));

        showChildDialog(fragment);
    }

    @Override
    public void onCall(String phoneNumber) {
        dialPhone(phoneNumber);

        analytics.track(new ContactClientEvent(ContactClientEvent.Medium.PHONE));
    }

    @Override
    public void onMessage(String phoneNumber) {
        sendSms(phoneNumber, null);

        analytics.track(new ContactClientEvent(ContactClientEvent.Medium.SMS));
    }

    @Override
    public void onAddPhoneNumber() {
        // The picked number is only stored locally and redrawn; it reaches the server only when
        // Save is tapped. Pick errors are ignored.
        pickContact(new AppCallback<Contact>() {

            @Override
            public void onSuccess(Contact result) {
                barberClientRelation.phoneNumber = result.phoneNumber;

                runOnUiThread(() -> refreshRelation());
            }

            private void refreshRelation() {
                showRelation(barberClientRelation);
            }

            @Override
            public void onError(AppError error) {

            }

        });
    }

    @Override
    public void onEmail(String email) {
        barberClientRelation.phoneNumber = email;
    }

    @Override
    public void onNotesChanged(String notes) {
        // Notes are kept in memory on every keystroke and sent only by saveRelation.
        barberClientRelation.notes = notes;
    }

    @Override
    public void onAppointmentChanged(Appointment appointment) {
        loadAppointments();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentStatusUpdatedEvent(
            Event.AppointmentStatusUpdatedEvent event) {
        loadAppointments();
    }

}
