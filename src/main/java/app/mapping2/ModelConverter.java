/*
 * Picks one of many conversions in apply() by the kind fixed at construction. The conversions are:
 * formatting a time of day, scaling a service duration by its quantity, streaming section rows,
 * counting onboarding items, and turning Gson JSON elements into strings, phone numbers or model
 * objects. Several JSON cases catch any failure and substitute a model built from an empty
 * JsonObject, a null or an empty String. Others let the getAsJsonObject exception escape. Any kind
 * without its own case builds a Voucher, and the only state is the immutable kind.
 */
package app.mapping2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.models.Activity;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Comment;
import com.telviren.mobile.android.telviren.api.models.Deposit;
import com.telviren.mobile.android.telviren.api.models.Invoice;
import com.telviren.mobile.android.telviren.api.models.PaymentMethod;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.api.models.Voucher;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

import matching.BrandNameMatcher;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.stream.Stream;

import java.util.function.Function;

public final class ModelConverter implements Function {

    // Selects which conversion apply() performs.
    public final int kind;

    public ModelConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be of the type the chosen case casts it to (Integer,
        // Appointment.Service, Section, OnboardingSection or JsonElement); every cast sits outside
        // the try blocks, so a mismatch throws ClassCastException out of apply().
        switch (kind) {
            case 0:
                return TimeFormat.formatTimeOfDay((Integer) obj, TimeFormat.Style.LONG);
            case 1: {
                Appointment.Service service = (Appointment.Service) obj;
                Duration duration = service.duration;
                Duration.Unit unit = Duration.Unit.MINUTE;
                // The per-item duration is converted to minutes before multiplying, so the result
                // is always in MINUTE units; if totalIn(MINUTE) yields 45 and quantity is 2, the
                // new Duration is 90 minutes.
                return new Duration(duration.totalIn(unit) * service.quantity, unit);
            }
            case 2:
                // Cases 2 and 3 behave the same, returning a stream over the section's rows list.
                return (((Section) obj).rows).stream();
            case 3:
                return (((Section) obj).rows).stream();
            case 4:
                return ((OnboardingSection) obj).countCompleted();
            case 5:
                // The int size is boxed to Integer by the Object return.
                return ((OnboardingSection) obj).items.size();
            case 6:
                // Cases 6 to 8 are identical and throw when the element has no string form (a JSON
                // object, JSON null, or an array not of exactly one element), unlike case 13,
                // which swallows that failure.
                return ((JsonElement) obj).getAsString();
            case 7:
                return ((JsonElement) obj).getAsString();
            case 8:
                return ((JsonElement) obj).getAsString();
            case 9: {
                JsonElement element = (JsonElement) obj;
                Appointment.Service service;
                // Falls back to an empty object when the element is not a JSON object.
                try {
                    JsonObject object = element.getAsJsonObject();
                    service = new Appointment.Service(object);
                } catch (Exception e) {
                    // Reached both when the element is not an object and when the Service
                    // constructor itself throws; a failure in this second construction is not
                    // caught.
                    JsonObject object = new JsonObject();
                    service = new Appointment.Service(object);
                }
                return service;
            }
            case 10: {
                JsonElement element = (JsonElement) obj;
                Appointment.Discount discount;
                // Same fallback as case 9, producing an Appointment.Discount from an empty object
                // when reading or constructing fails.
                try {
                    JsonObject object = element.getAsJsonObject();
                    discount = new Appointment.Discount(object);
                } catch (Exception e) {
                    JsonObject object = new JsonObject();
                    discount = new Appointment.Discount(object);
                }
                return discount;
            }
            case 11: {
                JsonElement element = (JsonElement) obj;
                Service service;
                // Same fallback for the top-level Service model, which is a different type from
                // the Appointment.Service of case 9.
                try {
                    JsonObject object = element.getAsJsonObject();
                    service = new Service(object);
                } catch (Exception e) {
                    JsonObject object = new JsonObject();
                    service = new Service(object);
                }
                return service;
            }
            case 12: {
                JsonElement element = (JsonElement) obj;
                // Starts as null so that a non-string element, or a value the PhoneNumber
                // constructor rejects, returns null instead of throwing.
                PhoneNumber number = null;
                try {
                    String value = element.getAsString();
                    number = new PhoneNumber(value);
                } catch (Exception e) {
                    // not a valid phone number; leave it null
                }
                return number;
            }
            case 13: {
                JsonElement element = (JsonElement) obj;
                // Initialised to an empty String so any element without a string form maps to it
                // rather than raising an exception.
                String value = "";
                try {
                    value = element.getAsString();
                } catch (Exception e) {
                    // not a string; keep it empty
                }
                return value;
            }
            case 14: {
                JsonElement element = (JsonElement) obj;
                TimeInterval interval;
                // Same empty-object fallback, producing a TimeInterval.
                try {
                    JsonObject object = element.getAsJsonObject();
                    interval = new TimeInterval(object);
                } catch (Exception e) {
                    JsonObject object = new JsonObject();
                    interval = new TimeInterval(object);
                }
                return interval;
            }
            case 15: {
                // Unlike the guarded reads below, a non-object element throws here and escapes the
                // case.
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                Transaction.Attempt attempt = new Transaction.Attempt();
                try {
                    ZonedDateTime.parse(object.get("date").getAsString()).toLocalDateTime();
                } catch (Exception e) {
                }
                try {
                    // A missing key, a non-object value or a PaymentMethod constructor failure
                    // leaves paymentMethod explicitly null.
                    JsonObject methodObject = object.get("paymentMethod").getAsJsonObject();
                    attempt.paymentMethod = new PaymentMethod(methodObject);
                } catch (Exception e) {
                    attempt.paymentMethod = null;
                }
                try {
                    object.get("amount").getAsDouble();
                } catch (Exception e) {
                }
                try {
                    object.get("success").getAsBoolean();
                } catch (Exception e) {
                }
                return attempt;
            }
            case 16:
                // No fallback: a non-object element makes getAsJsonObject throw out of apply().
                return Activity.fromJson(((JsonElement) obj).getAsJsonObject());
            case 17: {
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                // The first Comment argument is passed as null; only the JSON object is supplied.
                return new Comment(null, object);
            }
            case 18: {
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                // Both trailing Appointment arguments are passed as null.
                return new Appointment(object, null, null);
            }
            case 19: {
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                // Cases 19 to 22 are identical and, unlike case 11, have no empty-object fallback.
                return new Service(object);
            }
            case 20: {
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                return new Service(object);
            }
            case 21: {
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                return new Service(object);
            }
            case 22: {
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                return new Service(object);
            }
            case 23: {
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                return new Deposit(object);
            }
            case 24: {
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                Invoice.Status fallback = Invoice.Status.UNKNOWN;
                // Starts from an Invoice built on an empty object, then overwrites fields one by
                // one; each read has its own try, so one bad field only resets that field to its
                // default.
                Invoice invoice = new Invoice(new JsonObject());
                try {
                    invoice.reference = object.get("number").getAsString();
                } catch (Exception e) {
                    invoice.reference = null;
                }
                try {
                    // Parses an ISO zoned timestamp and moves it to the device's default zone,
                    // keeping the instant; 10:00Z read on a device whose default zone is UTC+2
                    // becomes 12:00+02:00.
                    invoice.dueDate = ZonedDateTime.parse(object.get("date").getAsString()).withZoneSameInstant(ZoneId.systemDefault());
                } catch (Exception e) {
                    invoice.dueDate = null;
                }
                try {
                    invoice.amount = object.get("amount").getAsDouble();
                } catch (Exception e) {
                    invoice.amount = 0.0;
                }
                try {
                    // The status is lower-cased and each Invoice.Status constant is tested in
                    // declaration order by the BrandNameMatcher filter; the first accepted
                    // constant wins, and no match, a missing key or a non-string value all give
                    // UNKNOWN.
                    String status = object.get("status").getAsString().toLowerCase();
                    invoice.status = (Invoice.Status) Stream.of(Invoice.Status.values()).filter(new BrandNameMatcher(status, 11))
                            .findFirst().orElse(fallback);
                } catch (Exception e) {
                    invoice.status = fallback;
                }
                try {
                    // A missing or unreadable attempts value falls back to zero.
                    invoice.attempts = object.get("attempts").getAsInt();
                } catch (Exception e) {
                    invoice.attempts = 0;
                }
                try {
                    JsonObject methodObject = object.get("paymentMethod").getAsJsonObject();
                    new PaymentMethod(methodObject);
                } catch (Exception e) {
                }
                return invoice;
            }
            default: {
                // Any kind outside 0 to 24 lands here; a non-object element throws.
                JsonObject object = ((JsonElement) obj).getAsJsonObject();
                return new Voucher(object);
            }
        }
    }

    /**
     * Overrides with the interface default so composition keeps its standard behaviour while the
     * method is final.
     */
    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
