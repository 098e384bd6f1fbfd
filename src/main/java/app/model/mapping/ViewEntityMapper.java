/*
 * A single Function whose behaviour depends on the mode fixed at construction. apply casts its
 * argument to the type that mode expects, then wraps a model in a view model, reads a field from
 * an appointment, service, barber, region or country, prices or times a service by its quantity,
 * or formats a date or time. Each mode must be paired with its matching input type, since a
 * mismatch fails with ClassCastException. Modes above 28 and below 0 fall through to the default
 * branch, which turns an Integer into text. andThen and compose use the standard Function
 * behaviour for every mode.
 */
package app.model.mapping;

import android.util.Pair;

import app.util.ComposeHelpers;

import com.telviren.mobile.android.telviren.api.models.Activity;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Comment;
import com.telviren.mobile.android.telviren.api.models.ShopSearchResult;
import com.telviren.mobile.android.telviren.contacts.Contact;
import com.telviren.mobile.android.telviren.location.Country;
import com.telviren.mobile.android.telviren.location.Region;
import com.telviren.mobile.android.telviren.ui.activity.ActivityViewModel;
import com.telviren.mobile.android.telviren.ui.appointments.viewmodels.CommentViewModel;
import com.telviren.mobile.android.telviren.ui.client.search.results.ShopSearchResultViewEntity;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.formats.DiscountFormat;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.List;
import java.util.function.Function;

public final class ViewEntityMapper implements Function {
    /**
     * Picks the branch that apply takes. It is set once in the constructor and never changes.
     */
    public final int mode;

    @Override
    public final Object apply(Object obj) {
        // Several modes give the same result: 6 and 16 both return the quantity, 19 and 25 both
        // scale the duration, 20 and 28 both return a region code, 21 and 24 use the same date
        // pattern, and 22 and 23 use the same time format.
        switch (mode) {
            case 0:
                return new ActivityViewModel((Activity) obj);
            case 1:
                return ((Appointment) obj).id;
            case 2:
                Comment comment = (Comment) obj;
                return new CommentViewModel(comment);
            case 3:
                // The result is a minus sign followed by whatever formatDiscount returns for this
                // discount.
                return "-" + DiscountFormat.formatDiscount((Appointment.Discount) obj);
            case 4:
                return ((Appointment.Discount) obj).value;
            case 5:
                Appointment.Service service = (Appointment.Service) obj;
                // A quantity of 3 puts "(3x) " before the name. 1 or less adds no prefix.
                return ((service.quantity > 1 ? ComposeHelpers.appendAndGet(new StringBuilder("("), service.quantity, "x) ") : "") + service.name);
            case 6:
                return ((Appointment.Service) obj).quantity;
            case 7:
                Contact contact = (Contact) obj;
                return new BarberClientRelation.Contact(contact.name, contact.phoneNumber);
            case 8:
                // Returns the appointment's total service duration counted in minutes.
                return ((Appointment) obj).serviceSummary.duration.totalIn(Duration.Unit.MINUTE);
            case 9:
                return ((Appointment) obj).serviceSummary.total;
            case 10:
                return ((LocalDate) obj).getDayOfWeek();
            case 11:
                BarberClientRelation barberClientRelation = (BarberClientRelation) obj;
                // The barber becomes the pair's first value and the loyalty program its second.
                return new Pair(barberClientRelation.barber, barberClientRelation.loyaltyProgram);
            case 12:
                return ((BarberClientRelation) obj).barber;
            case 13:
                return ((Barber) obj).services;
            case 14:
                // Returns a sequential stream over the list. Because the list is raw, element
                // types are not checked here.
                return ((List) obj).stream();
            case 15:
                return new ShopSearchResultViewEntity((ShopSearchResult) obj);
            case 16:
                return ((Appointment.Service) obj).quantity;
            case 17:
                Appointment.Service service2 = (Appointment.Service) obj;
                // Price times quantity. For example, 25 with a quantity of 2 gives 50.
                return service2.price * service2.quantity;
            case 18:
                Appointment.Service service3 = (Appointment.Service) obj;
                // The promotion's discount is applied to the unit price first and the result is
                // then multiplied by the quantity. A service whose promotion is null throws
                // NullPointerException here.
                return service3.promotion.discount.applyTo(service3.price) * service3.quantity;
            case 19:
                Appointment.Service service4 = (Appointment.Service) obj;
                // Scales the duration's minutes by the quantity. For example, 30 minutes with a
                // quantity of 2 gives a 60-minute Duration.
                return new Duration(service4.duration.totalIn(Duration.Unit.MINUTE) * service4.quantity, Duration.Unit.MINUTE);
            case 20:
                return ((Region) obj).getCode();
            case 21:
                LocalDate localDate = (LocalDate) obj;
                // The pattern does not zero-pad: single-digit months and days print as one digit,
                // and the year prints only its last two digits.
                return localDate.format(DateTimeFormatter.ofPattern("M/d/yy"));
            case 22:
                // The Integer is unboxed for formatTimeOfDay, so a null argument throws
                // NullPointerException.
                return TimeFormat.formatTimeOfDay((Integer) obj, TimeFormat.Style.LONG);
            case 23:
                return TimeFormat.formatTimeOfDay((Integer) obj, TimeFormat.Style.LONG);
            case 24:
                LocalDate localDate2 = (LocalDate) obj;
                return localDate2.format(DateTimeFormatter.ofPattern("M/d/yy"));
            case 25:
                Appointment.Service service5 = (Appointment.Service) obj;
                return new Duration(service5.duration.totalIn(Duration.Unit.MINUTE) * service5.quantity, Duration.Unit.MINUTE);
            case 26:
                return ((Appointment) obj).date;
            case 27:
                return ((Country) obj).getCountryCode();
            case 28:
                return ((Region) obj).getCode();
            default:
                // The cast selects String.valueOf(Object), so a null Integer gives the text "null"
                // and does not throw. An argument that is not an Integer throws
                // ClassCastException.
                return String.valueOf((Integer) obj);
        }
    }

    public ViewEntityMapper(int mode) {
        this.mode = mode;
    }

    /**
     * The switch has only a default branch, so every mode gets the standard composition, in which
     * this mapper runs first and function runs on its result.
     */
    public final Function andThen(Function function) {
        switch (mode) {
            default:
                return Function.super.andThen(function);
        }
    }

    /**
     * In the reverse order, function runs first and this mapper then maps its result.
     */
    public final Function compose(Function function) {
        switch (mode) {
            default:
                return Function.super.compose(function);
        }
    }
}
