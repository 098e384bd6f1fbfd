/*
 * Packs many unrelated filters into one Predicate, with the mode chosen at construction deciding
 * which test runs and which type the argument is cast to. The types are appointments, appointment
 * discounts, phone numbers, barber-client relations, services, form rows, modules, onboarding
 * sections and items, and appointment services. Passing an object of the wrong type for the mode
 * throws ClassCastException. Several modes repeat the same test.
 */
package app.appointments;

import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Discount;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection;
import com.telviren.mobile.android.telviren.utils.Loadable;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;


import java.util.function.Predicate;

public final class AppointmentFilterPredicate implements Predicate {
    public final int mode;

    public AppointmentFilterPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        Appointment.Discount.Source promotionSource = Appointment.Discount.Source.PROMOTION;
        Appointment.Discount.Source voucherSource = Appointment.Discount.Source.VOUCHER;
        Appointment.Status confirmed = Appointment.Status.CONFIRMED;
        Appointment.Status requested = Appointment.Status.REQUESTED;
        // z5 and z6 are fallback results: branches that can only pass set z5 to true, branches
        // that can only fail set z6 to false, and case 22 uses both.
        boolean z5 = false;
        boolean z6 = true;
        switch (this.mode) {
            case 0:
                Appointment appointment = (Appointment) obj;
                // Modes 0 and 6 keep requested or confirmed appointments, modes 1 to 4 and 7 to 10
                // keep requested ones, and modes 5 and 11 keep confirmed ones; a null status fails
                // every comparison.
                return appointment.status == requested || appointment.status == confirmed;
            case 1:
                return ((Appointment) obj).status == requested;
            case 2:
                return ((Appointment) obj).status == requested;
            case 3:
                return ((Appointment) obj).status == requested;
            case 4:
                return ((Appointment) obj).status == requested;
            case 5:
                return ((Appointment) obj).status == confirmed;
            case 6:
                Appointment appointment2 = (Appointment) obj;
                return appointment2.status == requested || appointment2.status == confirmed;
            case 7:
                return ((Appointment) obj).status == requested;
            case 8:
                return ((Appointment) obj).status == requested;
            case 9:
                return ((Appointment) obj).status == requested;
            case 10:
                return ((Appointment) obj).status == requested;
            case 11:
                return ((Appointment) obj).status == confirmed;
            case 12:
                return ((Appointment.Discount) obj).source == promotionSource;
            case 13:
                return ((Appointment.Discount) obj).source == voucherSource;
            case 14:
                boolean amountPromotion = false;
                // Mode 14 needs both an AMOUNT type and a promotion source; an AMOUNT discount
                // from a voucher, or a promotion of another type, returns false.
                if (((Appointment.Discount) obj).type == Discount.Type.AMOUNT) {
                    amountPromotion = false;
                    if (((Appointment.Discount) obj).source == promotionSource) {
                        amountPromotion = true;
                    }
                }
                return amountPromotion;
            case 15:
                return ((Appointment.Discount) obj).source == voucherSource;
            case 16:
                PhoneNumber phoneNumber = (PhoneNumber) obj;
                // A null number fails before normalize() is called, and a number whose normalized
                // form is empty fails too; modes 16 and 17 are identical.
                if (phoneNumber == null || phoneNumber.normalize().isEmpty()) {
                    z6 = false;
                }
                return z6;
            case 17:
                PhoneNumber phoneNumber2 = (PhoneNumber) obj;
                if (phoneNumber2 == null || phoneNumber2.normalize().isEmpty()) {
                    z6 = false;
                }
                return z6;
            case 18:
                // Passes when either client is set; fails only when both are null.
                Appointment appointment3 = (Appointment) obj;
                if (appointment3.client == null) {
                    z6 = appointment3.unregisteredClient != null;
                }
                return z6;
            case 19:
                // Passes only when a loyalty program is attached to the relation.
                if (((BarberClientRelation) obj).loyaltyProgram != null) {
                    return true;
                }
                return z5;
            case 20:
                Service.Promotion promotion = ((Service) obj).promotion;
                // The null check comes first so a service without a promotion returns false
                // instead of throwing; an inactive promotion also fails.
                if (promotion != null && promotion.isActive()) {
                    z5 = true;
                }
                return z5;
            case 21:
            case 23:
                return !((BaseRow) obj).hidden;
            case 22:
                Appointment appointment4 = (Appointment) obj;
                // Mode 22 reaches the same result as modes 0 and 6 by another route. A requested
                // status leaves z6 true; a confirmed one sets z5 and copies it into z6; any other
                // status copies false.
                if (appointment4.status != requested) {
                    if (appointment4.status == confirmed) {
                        z5 = true;
                    }
                    z6 = z5;
                }
                return z6;
            case 24:
                com.telviren.mobile.android.telviren.ui.modularview.Module module = (com.telviren.mobile.android.telviren.ui.modularview.Module) obj;
                // Calling equals on the constant means a module with a null state returns false
                // instead of throwing.
                return Loadable.State.LOADED.equals(module.state);
            case 25:
                return ((OnboardingSection.Item) obj).completed;
            case 26:
            case 27:
                OnboardingSection onboardingSection = (OnboardingSection) obj;
                // Passes only for a section that has items and at least one of them incomplete.
                // For example, 3 items with 2 completed gives true, 3 of 3 gives false, and an
                // empty section gives false.
                if (!onboardingSection.items.isEmpty()) {
                    if (onboardingSection.items.size() != onboardingSection.countCompleted()) {
                        z5 = true;
                    }
                }
                return z5;
            case 28:
                return !((OnboardingSection.Item) obj).completed;
            default:
                Appointment.Service service = (Appointment.Service) obj;
                // Any mode outside 0 to 28 lands here and keeps appointment services with a
                // quantity above zero; zero or negative quantities fail.
                return service.quantity > 0 ? true : z5;
        }
    }
}
