/*
 * Maps one input value to a display object, with kind choosing the conversion and target supplying
 * a Context or strings. Vouchers and appointments become view models, a discount becomes a label,
 * a Region or Duration becomes formatted text, and a JsonElement becomes a client-to-client
 * referral program. Each kind expects a specific target class and input type, and a mismatch
 * throws ClassCastException at the cast. andThen and compose defer to the Function defaults, so
 * mappers can be chained like any other Function.
 */
package app.mapping;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.ReferralProgramEnrollment;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.location.Region;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.AppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.BarberAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.ClientAppointmentViewModel;
import com.telviren.mobile.android.telviren.ui.barber.appointments.BarberAppointmentRequestsDialogFragment;
import com.telviren.mobile.android.telviren.ui.client.appointments.ClientPastAppointmentsFragment;
import com.telviren.mobile.android.telviren.ui.forms.BookAppointmentFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.CancellationNoShowPolicyFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewModel;
import com.telviren.mobile.android.telviren.ui.vouchers.VoucherViewerFragment;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;


import java.util.function.Function;

public final class ViewModelMapper implements java.util.function.Function {

    /**
     * Selects the branch in apply: 0 voucher view model, 1 discount label, 2 barber appointment
     * view model, 3 client appointment view model, 4 region title, 5 cancellation cut-off title,
     * and any other value referral JSON parsing.
     */
    public final int kind;

    /**
     * The fragment or view model that supplies a Context. Its class must match kind.
     */
    public final Object target;

    public ViewModelMapper(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return new VoucherViewModel(((VoucherViewerFragment) this.target).getContext(), (Voucher) value);
            case 1:
                AppointmentViewModel target = (AppointmentViewModel) this.target;
                Appointment.Discount discount = (Appointment.Discount) value;

                Context context = target.context;
                int actionId;
                // Goes by enum ordinal, so the label depends on the declaration order of the
                // discount type: the first constant gives the promotion label, the second the
                // voucher label, and any later one the unknown label. A null type throws
                // NullPointerException.
                switch (discount.type.ordinal()) {
                    case 0:
                        actionId = R.string.appointment_discount_promotion;
                        break;
                    case 1:
                        actionId = R.string.appointment_discount_voucher;
                        break;
                    default:
                        actionId = R.string.appointment_discount_unknown;
                        break;
                }
                return context.getString(actionId);
            case 2:
                return new BarberAppointmentViewModel(((BarberAppointmentRequestsDialogFragment) this.target).getContext(), (Appointment) value);
            case 3:
                return new ClientAppointmentViewModel(((ClientPastAppointmentsFragment) this.target).getContext(), (Appointment) value);
            case 4:
                // getTitle's result is passed to Context.getString, so it must be a string
                // resource id.
                return ((BookAppointmentFormDialogFragment) this.target).getContext().getString(((Region) value).getTitle());
            case 5:
                final Duration duration = (Duration) value;
                final CancellationNoShowPolicyFormDialogFragment fragment = (CancellationNoShowPolicyFormDialogFragment) this.target;

                // The duration is formatted in FULL style and filled into the title string's
                // format argument.
                return fragment.getString(R.string.form_cancellation_no_show_policy_title_within_cut_off,
                        DurationFormat.formatDuration(duration, DurationFormat.Style.FULL));
            default:
                final JsonElement jsonElement = (JsonElement) value;

                // Any failure while reading the element, such as an element that is not a JSON
                // object, makes this kind return null, so callers must handle null.
                try {
                    final JsonObject jsonObject = jsonElement.getAsJsonObject();
                    final ReferralProgramEnrollment.ClientToClientReferralProgram clientToClientReferralProgram = new ReferralProgramEnrollment().new ClientToClientReferralProgram(jsonObject);
                    try {
                        // A missing, null or non-object barber field lands in the catch, which
                        // gives the program a Barber built from an empty JsonObject, so the barber
                        // is always set.
                        clientToClientReferralProgram.barber = new Barber(jsonObject.get("barber").getAsJsonObject());
                        return clientToClientReferralProgram;
                    } catch (Exception e) {
                        clientToClientReferralProgram.barber = new Barber(new JsonObject());
                        return clientToClientReferralProgram;
                    }
                } catch (Exception e) {

                    return null;
                }
        }
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
