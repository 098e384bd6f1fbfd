package com.telviren.mobile.android.telviren.ui.barber.appointments;

/**
 * A request row's listener: the adapter and the row's position, which AppointmentClickListener
 * reads to reach the fragment and the appointment.
 */
class AppointmentRequestItemListener implements BarberAppointmentRequestRecyclerItemView.Listener {
    public final BarberAppointmentRequestsAdapter adapter;
    public final int position;

    public AppointmentRequestItemListener(BarberAppointmentRequestsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
