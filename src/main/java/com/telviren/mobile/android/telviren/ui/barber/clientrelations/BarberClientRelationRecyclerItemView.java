/*
 * A selectable row showing one barber-client relation: a profile picture, a name, a detail line
 * and a resend invite button. BarberClientRelationsAdapter creates the row and wires the resend
 * button's click. On each bind the adapter fills the views and replaces the listener.
 */
package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import com.telviren.mobile.android.telviren.R;
import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberClientRelationRecyclerItemView extends SelectableRecyclerItemView {
    @BindView(R.id.recycler_item_view_barber_client_relation_detail_text_view)
    protected TextView detailTextView;
    @BindView(R.id.recycler_item_view_barber_client_relation_name_text_view)
    protected TextView nameTextView;
    @BindView(R.id.recycler_item_view_barber_client_relation_profile_picture_view)
    protected ProfilePictureView profilePictureView;
    @BindView(R.id.recycler_item_view_barber_client_relation_resend_invite_button)
    protected Button resendInviteButton;
    /**
     * Replaced on every bind with a new BarberClientRelationItemListener for that section and
     * position, so a recycled row does not keep an old position.
     */
    public Listener listener;

    public BarberClientRelationRecyclerItemView(Context context, int layoutId) {
        super(context, layoutId);
    }

    public interface Listener {
    }

    /**
     * The typed holder that the adapter casts to when binding.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberClientRelationRecyclerItemView> {
        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
