package com.telviren.mobile.android.telviren.ui.barber.clientrelations;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * Row for one client relation. Its fields are assigned by its view binding, and
 * BarberClientRelationsAdapter replaces listener and the shown state on every bind.
 */
class BarberClientRelationRecyclerItemView extends SelectableRecyclerItemView {
    @BindView
    protected TextView detailTextView;
    @BindView
    protected TextView nameTextView;
    @BindView
    protected ProfilePictureView profilePictureView;
    @BindView
    protected Button resendInviteButton;
    public Listener listener;

    public BarberClientRelationRecyclerItemView(Context context, int layoutId) {
        super(context, layoutId);
    }

    public interface Listener {
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberClientRelationRecyclerItemView> {
        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }
}
