/*
 * List view for the client home screen, typed to ClientHomeAdapter so getAdapter returns it
 * without a cast.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

class ClientHomeView extends RecyclerView<ClientHomeAdapter> {

    public ClientHomeView(Context context) {
        super(context);
    }

}
