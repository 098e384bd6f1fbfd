/*
 * Drives the client's profile tab. It takes the signed-in client from the authentication manager,
 * builds a ClientProfileView, and fills the view's barber and image sections from two independent
 * network loads. It also adds a bell menu item whose badge shows the unseen activity count. Every
 * API callback posts to the UI thread with runOnUiThread before touching views, and a failed load
 * shows an empty list or a zero badge without any message. The raw Barber and Image lists are kept
 * here so that positions reported by the adapter can look up models. Event bus subscriptions live
 * only between onStart and onStop.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.UploadImageEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.api.services.ActivityService;
import com.telviren.mobile.android.telviren.api.services.ClientService;
import com.telviren.mobile.android.telviren.api.services.UserService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.activity.ActivityDialogFragment;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.AccountFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.images.picker.ImagePickerDialogFragment;
import com.telviren.mobile.android.telviren.ui.images.viewer.ImageViewerDialogFragment;
import com.telviren.mobile.android.telviren.ui.tabs.BaseTabBarFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClientProfileFragment
        extends BaseTabBarFragment<ClientProfileView> implements ClientProfileView.Listener,
        ImagePickerDialogFragment.Listener, ImageViewerDialogFragment.Listener {

    public static ClientProfileFragment newInstance() {
        return new ClientProfileFragment();
    }

    @Inject
    protected AuthenticationManager authenticationManager;

    @Inject
    protected UserService userService;

    @Inject
    protected ClientService clientService;

    /**
     * Assigned from the authentication manager in onCreate and again on every
     * AuthenticatedUserUpdatedEvent. The casts there assume the authenticated user is a Client.
     */
    @State
    protected Client client;

    @Inject
    protected ActivityService activityService;

    @Inject
    protected EventBus eventBus;

    /**
     * These hold the same entries in the same order as the adapter's list, so an adapter index
     * picks the matching Barber. The field is null until the first load completes.
     */
    private List<Barber> barbers;

    /**
     * The same list object that the adapter holds, so edits made here reach the adapter once
     * showImages notifies it.
     */
    private List<Image> images;

    /**
     * Created in onCreateView and installed as the bell menu item's action view. All badge updates
     * are written to it.
     */
    private MenuItemActionView notificationMenuItemView;

    /**
     * Replaced on every add-photo tap. The upload callbacks use whichever dialog was stored last
     * to toggle loading and dismiss it.
     */
    private ImagePickerDialogFragment imagePickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class or the authentication lookup below reads them.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked and the bell item never appears.
        this.setHasOptionsMenu(true);
        this.client = (Client) this.authenticationManager.getAuthenticatedUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.notificationMenuItemView = new MenuItemActionView(this.getContext(), Icon.BELL,
                this::onNotificationClicked);
        this.notificationMenuItemView.setBadgeColor(ColorUtils.getColor(this.getContext(), R.color.red));
        this.view = new ClientProfileView(this.getContext());
        this.view.setListener(this);
        return this.view;
    }

    private void onNotificationClicked(View view) {
        this.showDialogFragment(ActivityDialogFragment.newInstance());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem notificationMenuItem = menu.add(Icon.BELL.toSpanned(this.getContext()));
        notificationMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        notificationMenuItem.setActionView(this.notificationMenuItemView);
    }

    @Override
    public void onViewReady(ClientProfileView view) {
        super.onViewReady(view);
        // With no client, no view model is set, so the adapter's profile section stays empty. Both
        // loads below still run.
        if (this.client != null) {
            view.setViewModel(new ClientProfileViewModel(this.client));
        }
        // The two loads run concurrently and each fills its own section when it returns, in either
        // order.
        this.loadMyBarbers();
        this.loadClientImages();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.eventBus.unregister(this);
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        // The badge is re-fetched every time this tab is selected, as well as on the two events
        // below.
        this.refreshBadgeCount();
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.client_profile_title);
    }

    private void loadClientImages() {
        this.userService.getImages(this.client, new ApiCallback<List<Image>>() {
            @Override
            public void onSuccess(List<Image> images) {
                // The result is applied on the UI thread because showImages touches the view.
                runOnUiThread(() -> onImagesLoaded(images));
            }

            @Override
            public void onFailure(ApiError error) {
                // A failure is treated as no images, so the section shows only the add-photo cell.
                runOnUiThread(() -> emptyImages());
            }

            private void onImagesLoaded(List<Image> images) {
                showImages(images);
            }

            private void emptyImages() {
                showImages(new ArrayList<>());
            }
        });
    }

    private void loadMyBarbers() {
        this.clientService.getBarbers(this.client, new ApiCallback<List<Barber>>() {

            @Override
            public void onSuccess(List<Barber> barbers) {
                runOnUiThread(() -> onBarbersLoaded(barbers));
            }

            @Override
            public void onFailure(ApiError error) {
                // A failure is treated as no barbers, so the section shows only the find-barbers
                // cell.
                runOnUiThread(() -> emptyBarbers());
            }

            private void onBarbersLoaded(List<Barber> barbers) {
                showBarbers(barbers);
            }

            private void emptyBarbers() {
                showBarbers(new ArrayList<>());
            }
        });
    }

    private void refreshBadgeCount() {
        this.activityService.getUnseenActivityCount(this.client, new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                runOnUiThread(() -> onBadgeCountLoaded(count));
            }

            @Override
            public void onFailure(ApiError error) {
                runOnUiThread(() -> emptyBadgeCount());
            }

            private void onBadgeCountLoaded(Integer count) {
                notificationMenuItemView.setBadgeNumber(count);
            }

            private void emptyBadgeCount() {
                // A failure clears the badge to zero instead of keeping the previous count.
                notificationMenuItemView.setBadgeNumber(0);
            }
        });
    }

    /**
     * The fragment and the adapter end up sharing this list, which the upload and remove paths
     * rely on.
     */
    private void showImages(List<Image> images) {
        this.images = images;
        this.view.setImages(images);
    }

    private void showBarbers(List<Barber> barbers) {
        this.barbers = barbers;
        // Mapping keeps the list order, so index i in the view model list and in barbers describe
        // the same barber.
        this.view.setBarbers(Stream.of(barbers)
                .map(ClientProfileFragment::toBarberViewModel)
                .collect(Collectors.toList()));
    }

    private static MyBarberViewModel toBarberViewModel(Barber barber) {
        return new MyBarberViewModel(barber);
    }

    @Override
    public void onProfilePictureClicked() {
        this.showDialogFragment(AccountFormDialogFragment.newInstance(this.client));
    }

    @Override
    public void onFindBarbersClicked() {
        this.selectTab(2);
    }

    @Override
    public void onBarberClicked(int position) {
        // The position arrives already shifted by the adapter, so it indexes barbers directly.
        this.showDialogFragment(BarberProfileDialogFragment.newInstance(this.barbers.get(position)));
    }

    @Override
    public void onAddPhotoClicked() {
        this.imagePickerDialog = ImagePickerDialogFragment.newInstance();
        this.showDialogFragment(this.imagePickerDialog);
    }

    @Override
    public void onImageClicked(int position) {
        // Passes the whole list and the tapped index, so the viewer can start at that image.
        this.showDialogFragment(ImageViewerDialogFragment.newInstance(this.images, position));
    }

    @Override
    public void onBookAppointmentClicked(int position) {
        this.showDialogFragment(
                BookAppointmentFormDialogFragment.newInstance(this.client, this.barbers.get(position), null));
    }

    @Override
    public void uploadPhoto(Bitmap bitmap) {
        // Loading is switched on before the request and switched off in both the success and
        // failure paths.
        this.imagePickerDialog.setLoading(true);
        this.userService.uploadImage(client, bitmap, new ApiCallback<Image>() {
            @Override
            public void onSuccess(Image image) {
                runOnUiThread(() -> onImageUploaded(image));
                // The bitmap is recycled only on success. On failure it is left as is.
                bitmap.recycle();
                analytics.logEvent(new UploadImageEvent());
            }

            private void onImageUploaded(Image image) {
                imagePickerDialog.setLoading(false);
                imagePickerDialog.dismiss();
                // Inserting at index 0 puts the new image first, right after the add-photo cell.
                // For example, [a, b] becomes [new, a, b], now at adapter positions 1 to 3.
                images.add(0, image);
                showImages(images);
            }

            @Override
            public void onFailure(ApiError error) {
                runOnUiThread(() -> onUploadFailed(error));
            }

            private void onUploadFailed(ApiError error) {
                imagePickerDialog.setLoading(false);
                ToastUtils.show(getContext(), error.message);
            }
        });
    }

    @Override
    public void onImageRemoved(int position) {
        // The position is an index into images. Removing from the shared list and then calling
        // showImages keeps the fragment and the adapter in step.
        this.images.remove(position);
        this.showImages(this.images);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticatedUserUpdatedEvent(Event.AuthenticatedUserUpdatedEvent event) {
        // Re-reads the client so later loads and dialogs use the updated user, then calls
        // attachView with it.
        this.client = (Client) this.authenticationManager.getAuthenticatedUser();
        this.attachView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedNotificationEvent(Event.ReceivedNotificationEvent event) {
        // Both notification and seen-activity events re-fetch the count instead of adjusting it
        // locally.
        this.refreshBadgeCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivitySeenEvent(Event.ActivitySeenEvent event) {
        this.refreshBadgeCount();
    }
}
