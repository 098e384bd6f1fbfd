/*
 * Wraps the barber endpoints of the REST API. Each public method checks some of its inputs, builds
 * a path and a Gson JsonObject, and passes them to the shared ApiClient through requestV1 or
 * requestV2. A dedicated callback object wraps the caller's ApiCallback. A failed check is
 * reported through callback.onError, and the method returns without sending anything. Paths under
 * "barbers/<id>" take the id of the given Barber, while paths under "barber/me" carry no id.
 * getAvailability funnels into getAvailabilities, which reads authenticationManager, so that field
 * must be assigned before either is called.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BookingPreferences;
import com.telviren.mobile.android.telviren.api.models.CancellationPolicy;
import com.telviren.mobile.android.telviren.api.models.Hours;
import com.telviren.mobile.android.telviren.api.models.LoyaltyProgram;
import com.telviren.mobile.android.telviren.api.models.NoShowPolicy;
import com.telviren.mobile.android.telviren.api.models.PaymentOptions;
import com.telviren.mobile.android.telviren.api.models.ReferralProgram;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.utils.Duration;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import java.time.LocalDate;
import java.time.format.TextStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;


public class BarberService extends ApiService {

    /**
     * Public and not assigned by the constructor; getAvailabilities dereferences it, so a caller
     * must set it first.
     */
    public AuthenticationManager authenticationManager;

    /* Constructors */

    public BarberService(ApiClient client) {
        super(client);
    }

    /* Endpoints */

    public final void createService(Barber barber, Service service, ApiCallback callback) {
        // A null barber is reported as an invalid-request error through the callback rather than
        // thrown, and no request is made.
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        // For a barber id "42" this builds "barbers/42/services".
        String path = "barbers/" + barber.id + "/services";
        // The service's own JSON becomes the body; toJson must produce an object, since Gson's
        // getAsJsonObject throws IllegalStateException on any other element.
        JsonObject content = service.toJson().getAsJsonObject();
        ApiMethod method = ApiMethod.POST;
        // V1 writes pass their body as the fourth argument and leave the third null, unlike the
        // availability GET, which uses the third.
        client.requestV1(method, path, null, content, new BarberCreateServiceCallback(this, callback));
    }

    public final void sendBlastMessage(Barber barber, String message, ApiCallback callback) {
        // barber and message are read directly here, so barber must be non-null; the body is the
        // single "message" property.
        String path = "barbers/" + barber.id + "/clients/blast";
        JsonObject content = new JsonObject();
        content.addProperty("message", message);
        ApiMethod method = ApiMethod.POST;
        client.requestV1(method, path, null, content, new BarberSendBlastMessageCallback(callback));
    }

    public final void deleteService(
        Barber barber,
        Service service,
        ApiCallback callback
    ) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        // The id forms the last path segment, so a service without one is rejected before any path
        // is built.
        String serviceId = service.id;
        if (serviceId == null) {
            callback.onError(new ApiError(
                ApiError.Type.INVALID_REQUEST,
                "Service id needed to delete.",
                null
            ));
            return;
        }
        
        String path = "barbers/" + barber.id + "/services/" + serviceId;
        // The DELETE still sends the whole service JSON as its body.
        JsonObject content = service.toJson().getAsJsonObject();
        ApiMethod method = ApiMethod.DELETE;
        client.requestV1(method, path, null, content, new BarberDeleteServiceCallback(this, callback));
    }

    public final void deleteLoyaltyProgram(ApiCallback callback) {
        ApiMethod method = ApiMethod.DELETE;
        // The /me route carries no barber id and this call sends no content, so both the third and
        // fourth arguments are null.
        client.requestV2(
            method,
            "barber/me/loyalty-program",
            null,
            null,
            new BarberDeleteLoyaltyProgramCallback(this, callback)
        );
    }

    public final void deleteReferralProgram(ApiCallback callback) {
        ApiMethod method = ApiMethod.DELETE;
        client.requestV2(
            method,
            "barber/me/referral-program",
            null,
            null,
            new BarberDeleteReferralProgramCallback(this, callback)
        );
    }

    public final void getAvailability(
        Barber barber,
        LocalDate date,
        ArrayList serviceIds,
        String ignoreAppointmentId,
        ApiCallback callback
    ) {
        // Raw list holding the one date; getAvailabilities casts its elements to LocalDate. Errors
        // raised there, such as a null barber, reach the wrapping BarberGetAvailabilityCallback,
        // which also keeps the date.
        ArrayList datesList = new ArrayList();
        datesList.add(date);

        getAvailabilities(
            barber,
            datesList,
            serviceIds,
            ignoreAppointmentId,
            new BarberGetAvailabilityCallback(date, callback)
        );
    }

    public final void getAvailabilities(
        Barber barber,
        ArrayList dates,
        ArrayList serviceIds,
        String ignoreAppointmentId,
        ApiCallback callback
    ) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        // dates must be non-null, and serviceIds too, since isEmpty is called on both; an empty
        // date list is rejected.
        if (dates.isEmpty()) {
            callback.onError(ApiError.invalidRequest("Dates is empty."));
            return;
        }

        String path = "barbers/" + barber.id + "/availability";

        // A signed-in barber queries availability through the /me endpoint
        User authenticatedUser = authenticationManager.getAuthenticatedUser();
        // When the signed-in user is a barber, the /me path replaces the id path whatever barber
        // was passed; with no user or another type, the "barbers/<id>" path stays.
        if (authenticatedUser != null && User.Type.BARBER == authenticatedUser.type) {
            path = "barber/me/availability";
        }

        JsonObject content = new JsonObject();

        JsonArray dateStrings = new JsonArray();
        // LocalDate.toString gives the yyyy-MM-dd form, which is the form
        // BarberGetAvailabilitiesCallback parses the response keys back with.
        for (LocalDate date : (ArrayList<LocalDate>) dates) {
            dateStrings.add(date.toString());
        }

        content.add("dates", dateStrings);
        
        // An empty list leaves the "service_ids" key out instead of sending []; each element must
        // be a String or the cast throws.
        if (!serviceIds.isEmpty()) {
            JsonArray serviceIdStrings = new JsonArray();
            serviceIds.forEach(serviceId -> serviceIdStrings.add((String) serviceId));
            content.add("service_ids", serviceIdStrings);
        }

        // Null leaves the key out of the request.
        if (ignoreAppointmentId != null) {
            content.addProperty("ignore_appointment_id", ignoreAppointmentId);
        }

        // Both branches send a zone ID such as "America/New_York", taken from the barber address
        // when it has one and from the device default otherwise.
        String timeZone = TimeZone.getDefault().getID();
        // Both the address and its time zone may be null; either one falls back to the device
        // zone.
        if (barber.address != null && barber.address.timeZone != null) {
            timeZone = barber.address.timeZone.getId();
        }
        content.addProperty("time_zone", timeZone);

        ApiMethod method = ApiMethod.GET;
        // This GET passes its content as the third argument and null as the fourth.
        client.requestV2(method, path, content, null, new BarberGetAvailabilitiesCallback(callback));
    }

    public final void getBarber(String barberId, ApiCallback<Barber> barberProfileHandler$handle$1) {
        ApiMethod method = ApiMethod.GET;
        // String.concat throws NullPointerException for a null barberId; "42" gives "barbers/42".
        client.requestV1(method, "barbers/".concat(barberId), null, null, new BarberGetBarberCallback(barberProfileHandler$handle$1));
    }

    public final void updateBookingPreferences(
        Barber barber,
        BookingPreferences bookingPreferences,
        ApiCallback bookingPreferencesFormViewModel$submit$1
    ) {
        // barber, bookingPreferences and each duration and payment field below are dereferenced,
        // so all must be non-null.
        String path = "barbers/" + barber.id + "/booking-preferences";
        JsonObject content = new JsonObject();
        content.addProperty("auto_confirm", bookingPreferences.autoConfirm);
        content.addProperty("multiple_services", bookingPreferences.multipleServices);
        content.addProperty("require_phone_number", bookingPreferences.requirePhoneNumber);
        content.addProperty("auto_comment", bookingPreferences.autoComment);
        // Durations are sent as plain numbers: interval and last-minute limit in minutes, future
        // and recurring limits in days, so a one-hour interval goes out as 60.
        content.addProperty(
            "availability_interval", bookingPreferences.availabilityInterval.totalIn(Duration.Unit.MINUTE)
        );
        content.addProperty(
            "last_minute_limit", bookingPreferences.lastMinuteLimit.totalIn(Duration.Unit.MINUTE)
        );
        content.addProperty(
            "future_limit", bookingPreferences.futureLimit.totalIn(Duration.Unit.DAY)
        );
        content.addProperty(
            "recurring_limit", bookingPreferences.recurringLimit.totalIn(Duration.Unit.DAY)
        );
        // Payment flags are nested under their own "payment_options" object rather than placed at
        // the top level.
        PaymentOptions paymentOptions = bookingPreferences.paymentOptions;
        JsonObject paymentOptionsContent = new JsonObject();
        paymentOptionsContent.addProperty("mobile_pay", paymentOptions.mobilePay);
        paymentOptionsContent.addProperty("in_shop", paymentOptions.inShop);
        content.add(
            "payment_options",
            paymentOptionsContent
        );
        // getAsJsonObject on a JsonObject returns the same instance, so content2 is content
        // itself.
        JsonObject content2 = content.getAsJsonObject();
        ApiMethod method = ApiMethod.PUT;
        client.requestV1(method, path, null, content2, new BarberUpdateBookingPreferencesCallback(this, bookingPreferencesFormViewModel$submit$1));
    }

    public final void updatePolicies(
        Barber barber,
        CancellationPolicy cancellationPolicy,
        NoShowPolicy noShowPolicy,
        ApiCallback callback
    ) {
        String path = "barbers/" + barber.id + "/cancellation-no-show-policy";

        JsonObject content = new JsonObject();

        // A null policy omits its key, so a call may carry only one policy, or both nulls send an
        // empty object.
        if (cancellationPolicy != null) {
            JsonObject cancellationPolicyContent = new JsonObject();
            cancellationPolicyContent.addProperty(
                "fee", cancellationPolicy.fee
            );
            // Only the cancellation policy has a cut-off, sent in minutes; a 24-hour cut-off goes
            // out as 1440.
            cancellationPolicyContent.addProperty(
                "cut_off", cancellationPolicy.cutOff.totalIn(Duration.Unit.MINUTE)
            );
            content.add("cancellation_policy", cancellationPolicyContent);
        }

        if (noShowPolicy != null) {
            JsonObject noShowPolicyContent = new JsonObject();
            noShowPolicyContent.addProperty(
                "fee", noShowPolicy.fee
            );
            content.add("no_show_policy", noShowPolicyContent);
        }

        ApiMethod method = ApiMethod.PUT;
        // Both policy objects, null or not, are handed to the callback along with the caller's
        // callback.
        client.requestV1(method, path, null, content, new BarberUpdatePoliciesCallback(this, callback, cancellationPolicy, noShowPolicy));
    }

    public final void updateInfo(Barber barber, String bio, PhoneNumber phoneNumber, ApiCallback callback) {
        String path = "barbers/" + barber.id + "/info";

        JsonObject content = new JsonObject();
        // Optional fields: a null bio or phone number is left out of the body rather than sent as
        // null.
        if (bio != null) {
            content.addProperty("bio", bio);
        }

        if (phoneNumber != null) {
            // The number is sent in the form normalize returns, not as the caller entered it.
            content.addProperty("phone_number", phoneNumber.normalize());
        }

        ApiMethod method = ApiMethod.PUT;
        client.requestV1(method, path, null, content, new BarberUpdateInfoCallback(this, callback));
    }

    public final void updateLocation(
        Barber barber,
        Address address,
        Hours hours,
        ApiCallback callback
    ) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        String path = "barbers/" + barber.id + "/location";
        JsonObject content = new JsonObject();
        // address and hours must be non-null; their JSON is nested under "address" and "hours".
        content.add("address", address.toJson());
        content.add("hours", hours.toJson());
        ApiMethod method = ApiMethod.PUT;
        client.requestV1(method, path, null, content, new BarberUpdateLocationCallback(this, callback));
    }

    public final void updateProfileUrl(
        Barber barber,
        String profileUrlPath,
        ApiCallback callback
    ) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        String path = "barbers/" + barber.id + "/profile-url";
        JsonObject content = new JsonObject();
        // Gson stores a null profileUrlPath as JSON null, so the key is still sent.
        content.addProperty("profile_url_path", profileUrlPath);
        ApiMethod method = ApiMethod.PUT;
        client.requestV1(method, path, null, content, new BarberUpdateProfileUrlCallback(this, callback));
    }

    public final void updateService(
        Barber barber,
        Service service,
        ApiCallback callback
    ) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        if (service == null) {
            callback.onError(ApiError.invalidRequest("Service is null."));
            return;
        }

        // service was checked for null just above, so reading its id cannot throw here.
        String serviceId = service.id;

        if (serviceId == null) {
            callback.onError(new ApiError(
                ApiError.Type.INVALID_REQUEST,
                "Service id needed to updateBarberClientRelation.",
                null
            ));
            return;
        }

        // Same path shape as deleteService, but sent as a PUT with the service JSON as body.
        String path = "barbers/" + barber.id + "/services/" + serviceId;
        JsonObject content = service.toJson().getAsJsonObject();
        ApiMethod method = ApiMethod.PUT;
        client.requestV1(method, path, null, content, new BarberUpdateServiceCallback(this, callback));
    }

    public final void updateServices(
        Barber barber,
        List services,
        ApiCallback callback
    ) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        // The path ends with a slash, e.g. "barbers/42/services/".
        String path = "barbers/" + barber.id + "/services/";
        JsonArray serviceContent = new JsonArray();
        // Raw list: each element is cast to Service, so any other type throws ClassCastException;
        // an empty list sends {"services": []}.
        Iterator it = services.iterator();
        while (it.hasNext()) {
            serviceContent.add(((Service) it.next()).toJson());
        }
        JsonObject content = new JsonObject();
        content.add("services", serviceContent);
        ApiMethod method = ApiMethod.PUT;
        client.requestV1(method, path, null, content, new BarberUpdateServicesCallback(this, callback));
    }

    public final void updateLoyaltyProgram(
        LoyaltyProgram loyaltyProgram,
        ApiCallback callback
    ) {
        // The program's own JSON is the body; getAsJsonObject throws unless toJson yields an
        // object.
        JsonObject content = loyaltyProgram.toJson().getAsJsonObject();
        ApiMethod method = ApiMethod.PUT;
        // The program object is kept in the callback along with the caller's callback.
        client.requestV2(method, "barber/me/loyalty-program", null, content, new BarberUpdateLoyaltyProgramCallback(this, callback, loyaltyProgram));
    }

    public final void updateReferralProgram(
        ReferralProgram referralProgram,
        ApiCallback callback
    ) {
        JsonObject content = new JsonObject();
        // Types are sent through their value field, and each reward is nested as its own JSON.
        content.addProperty("referrer_type", referralProgram.referrerType.value);
        content.addProperty("referee_type", referralProgram.refereeType.value);
        content.add("referrer_reward", referralProgram.referrerReward.toJson());
        content.add("referee_reward", referralProgram.refereeReward.toJson());
        // As in updateBookingPreferences, content2 is the same object as content.
        JsonObject content2 = content.getAsJsonObject();
        ApiMethod method = ApiMethod.PUT;
        client.requestV2(method, "barber/me/referral-program", null, content2, new BarberUpdateReferralProgramCallback(this, callback, referralProgram));
    }
    
}
