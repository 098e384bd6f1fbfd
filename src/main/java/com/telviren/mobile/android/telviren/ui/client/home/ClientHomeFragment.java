/*
 * Shows the signed-in client's home tab. It builds the list view and adapter, loads the client's
 * barber relations and images through the injected services, and pushes the data into the adapter.
 * Service results come back through callback objects that post to the UI thread.
 * setBarberClientRelations and setImages store the data here and rebuild the adapter. Event-bus
 * handlers, registered from onStart to onStop, refetch the activity count or the relations, change
 * the relation list in place, or reset the client. The fragment also listens to the adapter, the
 * image picker and the image viewer, uploading picked images and dropping removed ones.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import app.ui.clicks.DispatchingClickListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.api.services.BarberClientRelationService;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.images.viewer.ImageViewerDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.Loadable;

import icepick.State;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import javax.inject.Inject;

public class ClientHomeFragment extends TabBarFragment<ClientHomeView> implements
        ClientHomeAdapter.Listener, ImagePickerDialogFragment.Listener, ImageViewerDialogFragment.Listener {

    /**
     * Assigned by ClientHomeAdapter each time it opens the picker. onImagePicked shows upload
     * progress on it, so it must be set before a pick arrives.
     */
    public ImagePickerDialogFragment imagePickerDialog;

    /**
     * Kept across instance state by Icepick. onCreate still reads the authenticated user into it
     * after super.onCreate.
     */
    @State
    protected Client client;

    @Inject
    public ActivityService activityService;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public BarberClientRelationService barberClientRelationService;

    @Inject
    public EventBus eventBus;

    @Inject
    public UserService userService;

    /**
     * Null until the first relation load succeeds or a relation is added. After that, the add and remove events change it
     * in place.
     */
    public List barberClientRelations;

    /**
     * Null until the first setImages call; after that it is the same list instance the adapter
     * holds.
     */
    public List images;

    /**
     * Bell action view, built in onCreateView and attached to the menu item in
     * onCreateOptionsMenu.
     */
    public MenuItemActionView notificationMenuItem;

    @Override
    public final void onImageRemoved(int position) {
        this.images.remove(position);
        setImages(this.images);
    }

    @Override
    public final void initContentView(ClientHomeView view) {
        Client client = this.client;
        if (client != null) {
            ClientProfileViewModel clientProfileViewModel = new ClientProfileViewModel(client);
            ClientHomeAdapter adapter = view.getAdapter();
            adapter.profileViewModel = clientProfileViewModel;
            adapter.rebuildItems();
        }
        BarberClientRelationService barberClientRelationService = this.barberClientRelationService;
        barberClientRelationService.getBarberClientRelations(new ClientHomeRelationsCallback(this), this.client);
        UserService userService = this.userService;
        userService.getImages(new ClientHomeImagesCallback(this), this.client);
        view.setState(Loadable.State.LOADED);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.view_client_home_title);
    }

    @Override
    public final void refresh() {
        ActivityService activityService = this.activityService;
        Client client = this.client;
        activityService.getActivityCount(new ClientHomeActivityCountCallback(this), client);
    }

    /**
     * The argument must not be null because it is streamed. The unsorted view models go to
     * adapter.barberClientRelations and a sorted copy to barberClientRelationViewModels.
     * onItemBound depends on the unsorted list keeping this list's order. Collections.sort uses
     * the view model's natural ordering.
     */
    public final void setBarberClientRelations(List barberClientRelations) {
        this.barberClientRelations = barberClientRelations;
        RecyclerView recyclerView = container;
        List viewModels = (List) barberClientRelations.stream().map(relation -> new ClientBarberClientRelationViewModel((BarberClientRelation) relation)).collect(Collectors.toList());
        ClientHomeAdapter adapter = (ClientHomeAdapter) recyclerView.getAdapter();
        adapter.barberClientRelations = viewModels;
        Collections.sort(adapter.barberClientRelationViewModels = new ArrayList(viewModels));
        adapter.rebuildItems();
    }

    public final void setImages(List images) {
        this.images = images;
        ClientHomeAdapter adapter = container.getAdapter();
        // Shared instance, so onImageRemoved positions and viewer positions match the adapter's rows.
        adapter.images = images;
        adapter.rebuildItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivitySeenEvent(Event.ActivitySeenEvent eventBus) {
        ActivityService activityService = this.activityService;
        Client client = this.client;
        activityService.getActivityCount(new ClientHomeActivityCountCallback(this), client);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentBookedEvent(Event.AppointmentBookedEvent eventBus) {
        BarberClientRelationService barberClientRelationService = this.barberClientRelationService;
        Client client = this.client;
        barberClientRelationService.getBarberClientRelations(new ClientHomeRelationsCallback(this), client);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticatedUserUpdatedEvent(Event.AuthenticatedUserUpdatedEvent authenticatedUserUpdatedEvent) {
        this.client = (Client) this.authenticationManager.getAuthenticatedUser();
        setupContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarberClientRelationAddedEvent(Event.BarberClientRelationAddedEvent eventBus) {
        // Until the first relation load finishes the list is null, so start an empty one.
        if (this.barberClientRelations == null) {
            this.barberClientRelations = new ArrayList();
        }
        this.barberClientRelations.add(eventBus.barberClientRelation);
        setBarberClientRelations(this.barberClientRelations);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarberClientRelationRemovedEvent(Event.BarberClientRelationRemovedEvent barberClientRelationRemovedEvent) {
        this.barberClientRelations.remove(barberClientRelationRemovedEvent.barberClientRelation);
        setBarberClientRelations(this.barberClientRelations);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        App.appComponent.inject(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.client = (Client) this.authenticationManager.getAuthenticatedUser();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem = menu.add(Icon.of(R.drawable.icon_line_bell).toString());
        // The bell always stays in the toolbar.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setActionView(this.notificationMenuItem);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.notificationMenuItem = new MenuItemActionView(getContext(), Icon.of(R.drawable.icon_line_bell),
                new DispatchingClickListener(this, 14));
        Context context = getContext();
        ClientHomeView view = new ClientHomeView(context);
        ClientHomeAdapter adapter = new ClientHomeAdapter(context);
        adapter.barberClientRelations = new ArrayList<>();
        adapter.barberClientRelationViewModels = new ArrayList<>();
        adapter.images = new ArrayList<>();
        view.setAdapter(adapter);
        this.container = view;
        view.getAdapter().listener = this;
        return this.container;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedNotificationEvent(Event.ReceivedNotificationEvent eventBus) {
        ActivityService activityService = this.activityService;
        Client client = this.client;
        activityService.getActivityCount(new ClientHomeActivityCountCallback(this), client);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The bus handlers run only between onStart and onStop. registerIfNotRegistered prevents a
        // second registration of this instance.
        this.eventBus.registerIfNotRegistered(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.eventBus.unregister(this);
    }

    @Override
    public final void onImagePicked(Bitmap image) {
        this.imagePickerDialog.setProgressVisible(true);
        this.userService.uploadImage(this.client, image, new ClientHomeUploadImageCallback(this, image));
    }
}
