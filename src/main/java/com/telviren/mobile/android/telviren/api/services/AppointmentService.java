/*
 * Wraps the appointment endpoints of the backend API. Each public method checks its arguments,
 * builds a request path and a Gson body or query object, sends it through the ApiClient inherited
 * from ApiService, and turns the JSON reply into Appointment, Comment or Transaction models handed
 * to the caller's callback. A failed argument check reports ApiError.invalidRequest through
 * onError and returns before any request is made. Transport errors are passed on unchanged.
 * getFilteredBarberAppointments only builds a query and hands it to getBarberAppointments. The
 * eventBus field is used by bookAppointment alone, after a booking succeeds.
 */
package com.telviren.mobile.android.telviren.api.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.ApiResponse;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.api.models.Comment;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.api.models.Transaction;
import com.telviren.mobile.android.telviren.eventbus.Event;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;


import app.api.mapper.AppointmentFromJsonFunction;
import app.api.mapper.BarberJsonMapper;
import app.api.mapper.ClientJsonMapper;


import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AppointmentService extends ApiService {

    /**
     * Not set by the constructor and read without a null check in bookAppointment's success path,
     * so it has to be assigned before any booking can complete.
     */
    public EventBus eventBus;

    /**
     * The ApiClient goes to ApiService, and every request below reaches it as this.client.
     */
    public AppointmentService(ApiClient client) {
        super(client);
    }

    /**
     * Dates must be LocalDate instances, because each element is cast before use and any other
     * type throws ClassCastException. The nonce is sent only if the appointment's JSON already
     * holds a transaction object. Otherwise it is ignored.
     */
    public final void bookAppointment(Client client, Appointment appointment, List dates, String nonce, ApiCallback callback) {

        if (client == null) {
            callback.onError(ApiError.invalidRequest("Client is null."));
            return;
        }

        if (appointment == null) {
            callback.onError(ApiError.invalidRequest("Appointment is null."));
            return;
        }

        String method = String.format("clients/%s/appointments", client.id);

        // The appointment's own JSON is the request body. The dates and transaction edits below
        // are made on this same object.
        JsonObject parameters = appointment.toJson().getAsJsonObject();

        // A null or empty list leaves out the "dates" key entirely. Each date is sent in
        // LocalDate's ISO-8601 text form: year, month and day joined by hyphens.
        if (dates != null && !dates.isEmpty()) {
            JsonArray dateArray = new JsonArray();
            for (Object o : dates) {
                LocalDate date = (LocalDate) o;
                dateArray.add(date.toString());
            }
            parameters.add("dates", dateArray);
        }

        // The gateway tag "stripe" and the optional nonce go inside the nested transaction object,
        // not at the top level. Putting it back under the same key keeps that object as the body's
        // transaction.
        if (parameters.has("transaction")) {
            JsonObject transaction = parameters.get("transaction").getAsJsonObject();
            transaction.addProperty("payment_gateway", "stripe");
            if (nonce != null) {
                transaction.addProperty("nonce", nonce);
            }
            parameters.add("transaction", transaction);
        }

        // this.client is the inherited ApiClient. The bare name client in this method is the
        // Client parameter, which forms the path and the result.
        this.client.requestV1(ApiMethod.POST, method, null, parameters, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                // Only the response body is parsed. The barber comes from the appointment that was
                // sent, and the client from the argument, so neither is read back from the server.
                Appointment bookedAppointment = new Appointment(
                        response.body.getAsJsonObject(),
                        appointment.barber,
                        client
                );

                // The caller is told of success before the user update and the event post. If the
                // caller's onSuccess throws, those later steps do not run.
                callback.onSuccess(bookedAppointment);

                // The update needs a phone number that is still non-empty after normalize(); null or
                // blank numbers skip it.
                if (bookedAppointment.phoneNumber != null
                        && !bookedAppointment.phoneNumber.normalize().isEmpty()) {
                    updateAuthenticatedUser(user -> user.phoneNumber = bookedAppointment.phoneNumber);
                }

                // Other listeners learn of the booking through the event bus. This fails with a
                // NullPointerException if eventBus was never set.
                eventBus.post(new Event.AppointmentBookedEvent(bookedAppointment));
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });

    }

    /**
     * The appointment and its id are checked, but the comment is not. comment.body is read
     * directly, and comment.user is reused on the result.
     */
    public final void addComment(Appointment appointment, Comment comment, ApiCallback callback) {

        if (appointment == null) {
            callback.onError(ApiError.invalidRequest("Appointment is null."));
            return;
        }

        if (appointment.id == null) {
            callback.onError(ApiError.invalidRequest("Invalid appointment."));
            return;
        }

        String method = "appointments/" + appointment.id + "/comment";

        // The request body carries only the comment text, under "body".
        JsonObject parameters = new JsonObject();
        parameters.addProperty("body", comment.body);

        this.client.requestV1(ApiMethod.POST, method, null, parameters.getAsJsonObject(), new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                // The author is the user from the comment that was passed in. Every other field
                // comes from the server's reply.
                Comment resultingComment = new Comment(
                        comment.user,
                        response.body.getAsJsonObject()
                );

                callback.onSuccess(resultingComment);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });

    }

    /**
     * Posts the desired appointment to the barber's appointments path with a time zone added. The
     * reply is read as an availability result. Only barber is checked: appointment and dates are
     * used directly, so a null for either throws.
     */
    public final void requestAvailability(Barber barber, Appointment appointment, ArrayList dates,
                                          ApiCallback callback) {

        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        String method = String.format("barbers/%s/appointments", barber.id);

        JsonObject parameters = appointment.toJson().getAsJsonObject();

        if (!dates.isEmpty()) {
            JsonArray dateArray = new JsonArray();
            // An unchecked cast of the raw list. A non-LocalDate element throws ClassCastException
            // once the loop reaches it.
            for (LocalDate date : (ArrayList<LocalDate>) dates) {
                dateArray.add(date.toString());
            }
            parameters.add("dates", dateArray);
        }

        String timeZone;

        Address barberAddress = barber.address;
        // With a zone on the barber's address, the ID of that zone is sent. Otherwise the device
        // default zone's ID is sent, so both branches give the same form.
        if (barberAddress != null && barberAddress.timeZone != null) {
            // ZoneId.getId gives a region ID such as "Europe/Paris", or an offset ID for
            // fixed-offset zones.
            ZoneId space = barberAddress.timeZone;
            timeZone = space.getId();
        } else {
            TimeZone timeZoneFallback = TimeZone.getDefault();
            timeZone = timeZoneFallback.getID();
        }

        parameters.addProperty("time_zone", timeZone);

        this.client.requestV1(ApiMethod.POST, method, null, parameters, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                // The result is tied to the requesting barber and has no client.
                Appointment availability = new Appointment(
                        response.body.getAsJsonObject(),
                        barber,
                        null
                );

                callback.onSuccess(availability);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Uses the two-argument Callback instead of ApiCallback, because the appointment and its
     * comments arrive in one reply. The id is put into the path as given, with no check.
     */
    public final void getAppointment(String appointmentId, AppointmentService.Callback callback) {

        String method = "appointments/" + appointmentId;

        this.client.requestV1(ApiMethod.GET, method, null, null, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                // Both barber and client are null here, as the reply is the only source of data.
                Appointment appointment = new Appointment(
                        response.body.getAsJsonObject(),
                        null,
                        null
                );

                List comments;
                try {
                    // Reads the "comments" array from the same object the appointment was built
                    // from. Each comment gets a null user because no author model is available
                    // here.
                    comments = JsonArrayExtensionsKt.toStream(response.body.getAsJsonObject().get("comments").getAsJsonArray())
                                    .map(element -> new Comment(null, element.getAsJsonObject()))
                                    .collect(Collectors.toList());

                } catch (Exception e) {
                    // Missing or malformed comments still deliver the appointment.
                    comments = new ArrayList<>();
                }
                callback.onAppointmentLoaded(appointment, comments);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Both the barber and the client are required, because both ids make up the path. Each element
     * of the reply array is mapped with an AppointmentFromJsonFunction built from the same two
     * objects.
     */
    public final void getBarberClientAppointments(Barber barber, Client client,
                                                  ApiCallback callback) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        if (client == null) {
            callback.onError(ApiError.invalidRequest("Client is null."));
            return;
        }

        String method = String.format("barbers/%s/clients/%s/appointments", barber.id, client.id);

        this.client.requestV1(ApiMethod.GET, method, null, null, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                // The reply body must be a JSON array. An object reply throws inside onSuccess,
                // and the caller's callback is not reached.
                List appointments = (List) JsonArrayExtensionsKt.toStream(response.body.getAsJsonArray())
                        .map(new AppointmentFromJsonFunction(barber, client))
                        .collect(Collectors.toList());

                callback.onSuccess(appointments);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });

    }

    /**
     * barber is not checked, so a null barber throws here. For this GET the parameters go in the
     * argument slot that the POST methods leave null, and the slot they use for the body is null.
     */
    public final void getBarberAppointments(Barber barber, JsonObject parameters,
                                            ApiCallback callback) {

        String method = String.format("barbers/%s/appointments", barber.id);

        this.client.requestV1(ApiMethod.GET, method, parameters, null, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                List<Appointment> appointments = (List) JsonArrayExtensionsKt.toStream(response.body.getAsJsonArray())
                        .map(new BarberJsonMapper(barber, 0))
                        .collect(Collectors.toList());

                callback.onSuccess(appointments);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Mirrors getBarberAppointments from the client side, mapping each reply element with a
     * ClientJsonMapper. The client is not checked for null.
     */
    public final void getClientAppointments(Client client, JsonObject parameters,
                                            ApiCallback callback) {

        String method = String.format("clients/%s/appointments", client.id);

        this.client.requestV1(ApiMethod.GET, method, parameters, null, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                List<Appointment> appointments = (List) JsonArrayExtensionsKt.toStream(response.body.getAsJsonArray())
                        .map(new ClientJsonMapper(client, 0))
                        .collect(Collectors.toList());

                callback.onSuccess(appointments);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Turns the filter arguments into query parameters and delegates to getBarberAppointments.
     * This barber check is the only one on that path. statuses must not be null, because its
     * length is read directly.
     */
    public final void getFilteredBarberAppointments(Barber barber, Appointment.Status[] statuses,
                                                    LocalDate startDate, LocalDate endDate,
                                                    ApiCallback callback) {

        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        JsonObject parameters = new JsonObject();

        // An empty array leaves out "status". With two statuses the query gets a "status" array
        // holding their two value fields in the given order.
        if (statuses.length > 0) {
            JsonArray statusArray = new JsonArray();
            for (int i = 0; i < statuses.length; i++) {
                statusArray.add(statuses[i].value);
            }
            parameters.add("status", statusArray);
        }

        // A null date leaves that bound out of the query, so a filter can have no bounds, either
        // bound alone, or both.
        if (startDate != null) {
            parameters.addProperty("start_date", startDate.toString());
        }

        if (endDate != null) {
            parameters.addProperty("end_date", endDate.toString());
        }

        getBarberAppointments(barber, parameters, callback);
    }

    /**
     * Sends a named action to one appointment. The action string is appended as the last path
     * segment without any checks, so a value such as "cancel" posts to appointments/{id}/cancel.
     * The reply keeps the barber and client of the argument.
     */
    public final void postAppointmentAction(Appointment appointment, String action,
                                            JsonObject parameters, ApiCallback callback) {

        if (appointment == null) {
            callback.onError(ApiError.invalidRequest("Appointment is null."));
            return;
        }

        if (appointment.id == null) {
            callback.onError(ApiError.invalidRequest("Invalid appointment."));
            return;
        }

        String method = "appointments/" + appointment.id + "/" + action;

        this.client.requestV1(ApiMethod.POST, method, null, parameters, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                Appointment updatedAppointment = new Appointment(
                        response.body.getAsJsonObject(),
                        appointment.barber,
                        appointment.client);

                callback.onSuccess(updatedAppointment);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Unlike the other methods, the callback comes first here. Only the appointment's nullity is
     * checked before its id is formatted into the path.
     */
    public final void refundTransaction(ApiCallback callback, Appointment appointment) {

        if (appointment == null) {
            callback.onError(ApiError.invalidRequest("Appointment is null."));
            return;
        }

        String method = String.format("appointments/%s/transaction/refund", appointment.id);

        this.client.requestV1(ApiMethod.POST, method, null, null, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                // The refunded transaction is parsed from the reply and tied to the appointment's
                // barber and client.
                Transaction refundedTransaction = new Transaction(
                        response.body.getAsJsonObject(),
                        appointment.barber,
                        appointment.client
                );
                callback.onSuccess(refundedTransaction);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });

    }

    /**
     * The only method that calls requestV2. Its path is under client/me, so the appointment's
     * client is not part of it. date and time are not checked, and a null for either throws while
     * the body is being built.
     */
    public final void rescheduleAppointment(Appointment appointment, LocalDate date,
                                            TimeInterval time, ApiCallback callback) {

        if (appointment == null) {
            callback.onError(ApiError.invalidRequest("Appointment is null."));
            return;
        }

        String method = String.format("client/me/appointments/%s/reschedule", appointment.id);

        // The body holds "time" as the interval's own JSON and "date" in ISO-8601 text.
        JsonObject parameters = new JsonObject();
        parameters.add("time", time.toJson());
        parameters.addProperty("date", date.toString());

        this.client.requestV2(ApiMethod.POST, method, null, parameters, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                Appointment updatedAppointment = new Appointment(
                        response.body.getAsJsonObject(),
                        appointment.barber,
                        appointment.client
                );

                callback.onSuccess(updatedAppointment);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Sends one action for many appointments in a single request, identified by their ids. An
     * empty list is rejected, but a null list throws on the isEmpty call.
     */
    public final void sendAppointmentsAction(List appointments, String action,
                                             ApiCallback callback) {

        if (appointments.isEmpty()) {
            callback.onError(ApiError.invalidRequest("Appointments is empty."));
            return;
        }

        JsonArray ids = new JsonArray();
        // Each element is cast to Appointment. Ids that are null are skipped here so the count
        // check below can catch them. For example, three appointments with one missing id give
        // ids.size() of 2, not 3, so no request is sent.
        for (Object o : appointments) {
            Appointment appointment = (Appointment) o;
            if (appointment.id != null) {
                ids.add(appointment.id);
            }
        }

        // Every appointment must have an id.
        if (ids.size() != appointments.size()) {
            callback.onError(ApiError.invalidRequest("Invalid appointments."));
            return;
        }

        // The action becomes the path segment after "appointments/", with no separator or checks
        // added.
        String method = "appointments/".concat(action);

        JsonObject parameters = new JsonObject();
        parameters.add("appointment_ids", ids);

        this.client.requestV1(ApiMethod.POST, method, null, parameters, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                // Each element of the reply array becomes an Appointment with no barber or client.
                List<Appointment> updatedAppointments = JsonArrayExtensionsKt.toStream(response.body.getAsJsonArray())
                        .map(element -> new Appointment(element.getAsJsonObject(), null, null))
                        .collect(Collectors.toList());

                callback.onSuccess(updatedAppointments);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Sends a payment for the appointment with a PUT. The total is sent as given: nothing here
     * works it out from the amount, discount, tip or fee, so the caller keeps them consistent.
     */
    public final void submitTransaction(Appointment appointment, String nonce, double amount,
                                        double totalDiscount, double totalTip,
                                        double customerFixedFee, double total,
                                        ApiCallback callback) {

        if (appointment == null) {
            callback.onError(ApiError.invalidRequest("Appointment is null."));
            return;
        }

        String method = String.format("appointments/%s/transactions", appointment.id);

        JsonObject parameters = new JsonObject();
        // The nonce is optional. Without it, the body still carries the gateway tag and every
        // amount field.
        if (nonce != null) {
            parameters.addProperty("nonce", nonce);
        }
        parameters.addProperty("payment_gateway", "stripe");
        parameters.addProperty("amount", amount);
        parameters.addProperty("discount", totalDiscount);
        parameters.addProperty("tip", totalTip);
        parameters.addProperty("customer_fixed_fee", customerFixedFee);
        parameters.addProperty("total", total);

        this.client.requestV1(ApiMethod.PUT, method, null, parameters, new ApiCallback<ApiResponse>() {

            public void onSuccess(ApiResponse response) {
                Transaction transactionResponse = new Transaction(
                        response.body.getAsJsonObject(),
                        appointment.barber,
                        appointment.client
                );

                callback.onSuccess(transactionResponse);
            }

            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Used only by getAppointment. onAppointmentLoaded receives the appointment and a comment list
     * that is empty, not null, when the reply has no readable comments.
     */
    public interface Callback {

        void onAppointmentLoaded(Appointment appointment, List comments);

        void onError(ApiError error);
    }
}
