/*
 * A card view for one of today's appointments. It inflates its layout into itself and binds the
 * child views to the protected fields through ButterKnife. The fields are visible within the
 * package, so the module and the checkout listener fill and read them directly. The XML
 * constructors inflate and set wrap-content layout params on their own. The single-argument
 * constructor does neither, so code using it must call update and set layout params, as the
 * module's createView does.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.todaysappointments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

class BarberTodaysAppointmentsModuleView extends FrameLayout implements XMLView {

    @BindView(R.id.module_view_barber_todays_appointment_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.module_view_barber_todays_appointment_pill_text_view)
    protected PillTextView progressStatusPillTextView;

    @BindView(R.id.module_view_barber_todays_appointment_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.module_view_barber_todays_appointment_service_text_view)
    protected TextView serviceTextView;

    @BindView(R.id.module_view_barber_todays_appointment_time_text_view)
    protected TextView timeTextView;

    @BindView(R.id.module_view_barber_todays_appointment_checkout_button)
    protected Button checkoutButton;

    /**
     * Assigned to the module on each bind. CheckoutClickListener casts it back to the module to
     * reach its navigator and appointment list.
     */
    public Listener listener;

    /**
     * Declares no methods. It only types the listener field.
     */
    public interface Listener {

    }

    public BarberTodaysAppointmentsModuleView(Context context) {
        super(context);
    }

    public BarberTodaysAppointmentsModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BarberTodaysAppointmentsModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void update() {
        // Inflating attaches the layout's children to this frame, which must happen before bind
        // can find them by id.
        inflate(getContext(), R.layout.module_view_barber_todays_appointment, this);
        ButterKnife.bind(this);
    }

}
