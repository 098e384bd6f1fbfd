/*
 * A recycler view that owns one ClientProfileAdapter and forwards the view model, both data lists
 * and the listener straight to it.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import android.content.Context;

import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;

import java.util.List;

class ClientProfileView extends AppRecyclerView<ClientProfileAdapter> {

    /**
     * Adds nothing of its own. Implementing it gives every adapter callback, including profile
     * picture taps.
     */
    interface Listener extends ClientProfileAdapter.Listener {}

    ClientProfileView(Context context) {
        super(context);
        // The adapter is set in the constructor, so getAdapter in each setter below always returns
        // it.
        this.initAdapter(context);
    }

    private void initAdapter(Context context) {
        ClientProfileAdapter adapter = new ClientProfileAdapter(context);
        this.setAdapter(adapter);
    }

    void setViewModel(ClientProfileViewModel viewModel) {
        this.getAdapter().setViewModel(viewModel);
    }

    void setBarbers(List<MyBarberViewModel> barbers) {
        this.getAdapter().setBarbers(barbers);
    }

    void setImages(List<Image> images) {
        this.getAdapter().setImages(images);
    }

    void setListener(Listener listener) {
        this.getAdapter().setListener(listener);
    }
}
