/*
 * Shows a card for one of the client's barbers: the barber's picture as a background image and as
 * a profile picture, the name, and a book-appointment button. Taps on the button are sent to a
 * listener. The ViewHolder's bind fills the views from a MyBarberViewModel and replaces the
 * listener each time, so a recycled card reports to whichever listener was bound last. The adapter
 * supplies a listener that already captures the barber's index, which is why the callback takes no
 * arguments.
 */
package com.telviren.mobile.android.telviren.ui.client.profile;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.AppImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.AppButton;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

class MyBarberRecyclerItemView extends AppRecyclerItemView {

    interface Listener {

        void onBookAppointmentClicked();
    }

    static class ViewHolder extends AppRecyclerView.ViewHolder<MyBarberRecyclerItemView> {

        ViewHolder(MyBarberRecyclerItemView itemView) {
            super(itemView);
        }

        /**
         * Both image views load the same profile picture URL, one as the background and one as the
         * round picture.
         */
        void bind(MyBarberViewModel viewModel, Listener listener) {
            this.view.backgroundImageView.setImageUrl(viewModel.getProfilePictureUrl());
            this.view.profilePictureView.setProfilePictureUrl(viewModel.getProfilePictureUrl());
            this.view.profilePictureView.setName(viewModel.getName());
            this.view.nameTextView.setText(viewModel.getName());
            this.view.setListener(listener);
        }
    }

    @BindView(R.id.recycler_item_view_my_barber_background_image_view)
    protected AppImageView backgroundImageView;

    @BindView(R.id.recycler_item_view_my_barber_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_my_barber_name_text_view)
    protected AppTextView nameTextView;

    @BindView(R.id.recycler_item_view_my_barber_book_appointment_button)
    protected AppButton bookAppointmentButton;

    private Listener listener;

    MyBarberRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_my_barber);
        // This line relies on the super constructor having populated the bound fields; otherwise
        // bookAppointmentButton would still be null here.
        this.bookAppointmentButton.setOnClickListener(this::onBookAppointmentButtonClicked);
    }

    private void onBookAppointmentButtonClicked(View view) {
        // Taps before the first bind find no listener and are ignored.
        if (this.listener != null) {
            this.listener.onBookAppointmentClicked();
        }
    }

    void setListener(Listener listener) { this.listener = listener; }
}
