/*
 * Card view for one appointment request. It inflates its layout into a FrameLayout and exposes the
 * child widgets as fields that ButterKnife binds. The module fills these fields in bindView and
 * sets listener so that the buttons can reach it. The XML constructors inflate at once and set
 * wrap-content layout params, but the one-argument constructor does neither, so its caller must
 * call update before touching any field.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.appointmentrequests;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberAppointmentRequestsModuleView extends FrameLayout implements XMLView {

    @BindView(R.id.module_view_barber_appointment_request_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.module_view_barber_appointment_request_recurring_pill_text_view)
    protected TextView recurringPillTextView;

    @BindView(R.id.module_view_barber_appointment_request_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.module_view_barber_appointment_request_service_text_view)
    protected TextView serviceTextView;

    @BindView(R.id.module_view_barber_appointment_request_date_text_view)
    protected TextView dateTextView;

    @BindView(R.id.module_view_barber_appointment_request_time_text_view)
    protected TextView timeTextView;

    @BindView(R.id.module_view_barber_appointment_request_button_layout)
    protected LinearLayout buttonLayout;

    @BindView(R.id.module_view_barber_appointment_request_decline_button)
    protected Button declineButton;

    @BindView(R.id.module_view_barber_appointment_request_confirm_button)
    protected Button confirmButton;

    @BindView(R.id.module_view_barber_appointment_request_view_request_button)
    protected Button viewRequestButton;

    /**
     * Set by the module in bindView. Click handlers cast it back to
     * BarberAppointmentRequestsModule, and a null value makes them do nothing.
     */
    public BarberAppointmentRequestsModuleView.Listener listener;

    public BarberAppointmentRequestsModuleView(@NonNull Context context) {
        // Leaves the view empty: widget fields stay null until update is called.
        super(context);
    }

    public BarberAppointmentRequestsModuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        update();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BarberAppointmentRequestsModuleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        update();

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates first and then binds, because binding looks up the ids among the newly attached
     * children. Each call attaches another copy of the layout, so it should run once per view.
     */
    @Override
    public final void update() {
        inflate(getContext(), R.layout.module_view_barber_appointment_requests, this);
        ButterKnife.bind(this);
    }

    /**
     * Declares no methods; it only marks the object the card reports to, which the click handlers
     * treat as the module.
     */
    public interface Listener {
    }
}
