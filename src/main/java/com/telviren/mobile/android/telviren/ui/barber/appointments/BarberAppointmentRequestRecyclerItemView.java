/*
 * Provides the row view for one appointment request in a RecyclerView, with its child views bound
 * from the layout ID given to the constructor. BarberAppointmentRequestsAdapter builds these rows,
 * attaches click listeners to the confirm and decline buttons once per row, and fills the text,
 * picture and visibility on each bind. The nested ViewHolder carries the row typed as this class,
 * so the adapter can read its fields without a cast.
 */
package com.telviren.mobile.android.telviren.ui.barber.appointments;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.SelectableRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

/**
 * The bound fields are protected or public rather than private so that the binding class in this
 * package can assign them directly.
 */
class BarberAppointmentRequestRecyclerItemView extends SelectableRecyclerItemView {

    /**
     * The adapter replaces this on every bind with a listener tied to the current position, so a
     * recycled row never keeps an older item's listener.
     */
    public Listener listener;

    @BindView(R.id.recycler_item_view_barber_appointment_request_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.recycler_item_view_barber_appointment_request_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.recycler_item_view_barber_appointment_request_service_text_view)
    protected TextView serviceTextView;

    @BindView(R.id.recycler_item_view_barber_appointment_request_time_text_view)
    protected TextView timeTextView;

    @BindView(R.id.recycler_item_view_barber_appointment_request_weekday_text_view)
    protected TextView weekdayTextView;

    @BindView(R.id.recycler_item_view_barber_appointment_request_day_text_view)
    protected TextView dayTextView;

    @BindView(R.id.recycler_item_view_barber_appointment_request_month_text_view)
    protected TextView monthTextView;

    @BindView(R.id.recycler_item_view_barber_appointment_request_confirm_button)
    protected Button confirmButton;

    @BindView(R.id.recycler_item_view_barber_appointment_request_decline_button)
    protected Button declineButton;

    @BindView(R.id.recycler_item_view_barber_appointment_request_recurring_pill_text_view)
    protected PillTextView recurringPillTextView;

    /**
     * The adapter passes recycler_item_view_barber_appointment_request as the layout and
     * background_tertiary as the background colour.
     */
    public BarberAppointmentRequestRecyclerItemView(final Context context,
                                                    @LayoutRes final int layoutResId,
                                                    @ColorRes final int backgroundColorRes) {
        super(context, layoutResId, backgroundColorRes);
    }

    public interface Listener {

    }

    /**
     * The type parameter gives the holder's recyclerItemView field this class as its type, which
     * bindItem relies on when it reads the bound fields.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberAppointmentRequestRecyclerItemView> {

        public ViewHolder(final RecyclerItemView itemView) {
            super(itemView);
        }

    }

}
