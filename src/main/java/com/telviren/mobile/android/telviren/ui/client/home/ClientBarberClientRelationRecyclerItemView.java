/*
 * Recycler item view for a client's relation with a barber, holding a background image, a profile
 * picture, a name, and share and book appointment buttons. The generated binding class fills the
 * five view fields by resource id after the base constructor inflates the given layout. The nested
 * ViewHolder types its holder to this view, and Listener is a marker with no methods.
 */
package com.telviren.mobile.android.telviren.ui.client.home;

import android.content.Context;

import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class ClientBarberClientRelationRecyclerItemView extends RecyclerItemView {

    /**
     * The view fields are protected rather than private so the binding class in the same package
     * can assign them.
     */
    @BindView(R.id.recycler_item_view_client_barber_client_relation_background_image_view)
    protected ImageView backgroundImageView;

    @BindView(R.id.recycler_item_view_client_barber_client_relation_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_client_barber_client_relation_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.recycler_item_view_client_barber_client_relation_share_barber_button)
    protected Button shareButton;

    @BindView(R.id.recycler_item_view_client_barber_client_relation_book_appointment_button)
    protected Button bookAppointmentButton;

    /**
     * Public and never set here; callers assign it.
     */
    public Listener listener;

    public ClientBarberClientRelationRecyclerItemView(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }


    /**
     * Holder typed to this item view, so callers get the view back without casting.
     */
    public static class ViewHolder
            extends RecyclerItemView.ViewHolder<ClientBarberClientRelationRecyclerItemView> {
        public ViewHolder(RecyclerItemView itemView) {
            super(itemView);
        }
    }

    public interface Listener {}
}
