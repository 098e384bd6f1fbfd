/*
 * Runs the barber's clients tab. It loads the current barber's clients the first time the tab is
 * selected, shows them through BarberClientsView, and handles row taps, swipes to delete and two
 * toolbar actions. The clients list is shared state: it drives the title, and positions reported
 * by the view index into it because view models are built from it in the same order. Service
 * callbacks hop to the UI thread before touching the view, and the current user is cast to Barber
 * throughout.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.InviteEvent;
import com.telviren.mobile.android.telviren.analytics.events.RemoveClientEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.ui.forms.ClientBlastFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.tabs.BaseTabBarFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BarberClientsFragment extends BaseTabBarFragment<BarberClientsView> implements
    BarberClientsView.Listener {

    @Inject
    protected AuthenticationManager authenticationManager;

    @Inject
    protected BarberService barberService;

    /**
     * Stays null until the first load finishes, whether it succeeds or fails; the null state is
     * what starts loading.
     */
    private List<Client> clients;

    public static BarberClientsFragment newInstance() {
        return new BarberClientsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields are set before any base class code
        // in onCreate runs.
        App.getAppComponent().inject(this);

        super.onCreate(savedInstanceState);

        // Without this call the toolbar actions below are not created.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        view = new BarberClientsView(getContext());
        view.setListener(this);
        return view;
    }

    //region Options Menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Falls back to the app's download link resource when no user is signed in or the barber's
        // share URL is null or empty. The final copy lets the invite lambda capture the URL chosen
        // when the menu is created.
        String downloadUrl = (authenticationManager.getCurrentUser() == null) ? null : (
            (Barber) authenticationManager.getCurrentUser()).shareUrl;
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            downloadUrl = getString(R.string.download_url);
        }
        final String inviteUrl = downloadUrl;

        // Both items always show as action buttons, and each click goes to the listener given to
        // its MenuItemActionView.
        MenuItem blastMenuItem = menu.add(Icon.MEGAPHONE.toSpanned(getContext()));
        blastMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        blastMenuItem.setActionView(new MenuItemActionView(getContext(), Icon.MEGAPHONE,
            (view) -> onBlastClicked(view)));

        MenuItem inviteMenuItem = menu.add(Icon.USER_PLUS.toSpanned(getContext()));
        inviteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        inviteMenuItem.setActionView(new MenuItemActionView(getContext(), Icon.USER_PLUS,
            (view) -> onInviteClicked(inviteUrl, view)));
    }

    private void onBlastClicked(View view) {
        ClientBlastFormDialogFragment fragment = ClientBlastFormDialogFragment.newInstance(
            (Barber) authenticationManager.getCurrentUser());
        showDialogFragment(fragment);
    }

    private void onInviteClicked(String inviteUrl, View view) {
        // Builds the invite text from the captured URL, hands it to sendSms and then logs an SMS
        // invite event.
        sendSms(null, getString(R.string.barber_inviting_clients_message, inviteUrl));

        analytics.logEvent(new InviteEvent(InviteEvent.Medium.SMS));
    }

    //endregion

    //region Title

    @Override
    public void onTabSelected() {
        super.onTabSelected();

        // Loading starts only when no list is held, so later tab selections reuse the list; after
        // a failed load the empty list counts as loaded and nothing is retried.
        if (clients == null) {
            view.setLoading(true);
            loadClients();
        }
    }

    @Override
    public String getTitle() {
        // Example: 0 clients, or none loaded, give the no-clients title, 1 gives the single title,
        // and 7 gives the multiple title formatted with 7.
        if (clients == null || clients.isEmpty()) {
            return getString(R.string.barber_no_clients_title);
        } else if (clients.size() == 1) {
            return getString(R.string.barber_single_client_title);
        } else {
            return getString(R.string.barber_multiple_clients_title, clients.size());
        }
    }

    //endregion

    //region Load Clients

    private void loadClients() {
        barberService.getClients((Barber) authenticationManager.getCurrentUser(),
            new ApiCallback<List<Client>>() {
            @Override
            public void onSuccess(final List<Client> value) {
                runOnUiThread(() -> showLoadedClients(value));
            }

            private void showLoadedClients(List<Client> value) {
                showClients(value);
            }

            @Override
            public void onFailure(ApiError apiError) {
                // A failed load is shown as an empty list, not as an error.
                runOnUiThread(() -> showEmptyClients());
            }

            private void showEmptyClients() {
                showClients(new ArrayList<>());
            }
        });
    }

    private void showClients(List<Client> clients) {
        // The list is stored first, so later position lookups and the title use the same list the
        // view shows.
        this.clients = clients;
        // Each client is mapped in order, which keeps each view model's position equal to its
        // client's position in the list.
        view.setViewModels(Stream.of(clients).map((Function<Client, BarberClientViewModel>)
            (client) -> BarberClientsFragment.toViewModel(client)).collect(Collectors.toList()));
        view.setLoading(false);

        updateTabActionBar();
    }

    private static BarberClientViewModel toViewModel(Client client) {
        return new BarberClientViewModel(client);
    }

    //endregion

    //region Remove Client

    private void removeClient(Client client) {
        if (client == null) {
            return;
        }

        // The client leaves the local list and the screen before the server answers, and only a
        // toast follows, on success or on failure.
        clients.remove(client);
        showClients(clients);

        barberService.removeClient((Barber) authenticationManager.getCurrentUser(), client,
            new ApiCallback<Void>() {

            @Override
            public void onSuccess(Void value) {
                runOnUiThread(() -> showRemovedClient(client));
                // Logged on the callback thread, outside the UI thread hop.
                analytics.logEvent(new RemoveClientEvent(client));
            }

            private void showRemovedClient(Client removedClient) {
                ToastUtils.show(getContext(),
                    getString(R.string.remove_client_success, removedClient.lastName));
            }

            @Override
            public void onFailure(ApiError apiError) {
                runOnUiThread(() -> showRemoveError(apiError));
            }

            private void showRemoveError(ApiError error) {
                ToastUtils.show(getContext(),
                    error.message);
            }
        });
    }

    //endregion

    //region Edit Client

    @Override
    public void onClientClicked(int position) {
        // The position comes from the adapter as an index into clients.
        showDialogFragment(BarberClientRelationDialogFragment.newInstance((Barber)
            authenticationManager.getCurrentUser(), clients.get(position)));
    }

    //endregion

    @Override
    public void onClientDeleted(int position) {
        // Returns early for a null entry. The adapter allows swipes only on rows it finds in its
        // list, so the position is in range.
        if (clients.get(position) == null) {
            return;
        }

        removeClient(clients.get(position));
    }
}
