/*
 * Wraps the barber-client relation endpoints: adding, fetching, listing, importing from contacts,
 * inviting, updating and deleting relations. Most methods check their nullable model arguments
 * first and, when one is null, report ApiError.invalidRequest to the callback without sending
 * anything. Barber-side lookups and the add, update and delete calls go through requestV1 under
 * barbers/ or barber-client-relations/. Client-side reads, import and invite go through requestV2
 * under client/me or barber/me paths. Each request gets its own callback class, and the add and
 * delete callbacks also receive this service itself.
 */
package com.telviren.mobile.android.telviren.api.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiClient;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.ApiMethod;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.BarberClientRelation;
import com.telviren.mobile.android.telviren.api.models.Client;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.utils.PhoneNumber;

import java.util.List;
import java.util.Objects;

public class BarberClientRelationService extends ApiService {

    /**
     * addRelation and deleteBarberClientRelation post to this after a successful response, so it must be set
     * before either succeeds.
     */
    public EventBus eventBus;

    public BarberClientRelationService(@NonNull ApiClient client) {
        super(client);
    }

    /**
     * The PUT body carries only the barber's id; the callback gets this service and the barber as
     * well as the caller's callback.
     */
    public final void addRelation(@NonNull ApiCallback<BarberClientRelation> callback,
            @Nullable Barber barber) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        JsonObject body = new JsonObject();
        body.addProperty("barber_id", barber.id);

        client.requestV1(ApiMethod.PUT, "barber-client-relations", null, body,
                new BarberClientRelationAddRelationCallback(this, barber, callback));
    }

    /**
     * Barber-side lookup: the barber id goes in the path and the client id in a client_id
     * parameter. Barber is checked before client, so with both null only the barber error is
     * reported.
     */
    public final void getBarberClientRelation(@Nullable Barber barber, @Nullable Client client,
            @NonNull ApiCallback<BarberClientRelation> callback) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        if (client == null) {
            callback.onError(ApiError.invalidRequest("Client is null."));
            return;
        }

        @NonNull
        String endpoint = "barbers/" + barber.id + "/barber-client-relations";

        JsonObject parameters = new JsonObject();
        parameters.addProperty("client_id", client.id);

        // this.client is required here because the parameter named client shadows the ApiClient
        // field.
        this.client.requestV1(ApiMethod.GET, endpoint, parameters, null,
                new BarberClientRelationGetRelationForBarberCallback(callback));
    }

    /**
     * Overload chosen purely by argument order, Client first. It uses the fixed client/me path, so
     * client only gates the request and only barber.id is sent, as barber_id. Passing a Barber
     * first instead hits a different endpoint and API version.
     */
    public final void getBarberClientRelation(@Nullable Client client,
            @Nullable Barber barber,
            @NonNull ApiCallback<BarberClientRelation> callback) {
        if (client == null) {
            callback.onError(ApiError.invalidRequest("Client is null."));
            return;
        }

        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        @NonNull
        String endpoint = "client/me/barber-client-relations";

        JsonObject parameters = new JsonObject();
        parameters.addProperty("barber_id", barber.id);

        this.client.requestV2(ApiMethod.GET, endpoint, parameters, null,
                new BarberClientRelationGetRelationForClientCallback(callback));
    }

    /**
     * GET with no parameters or body; the barber is passed to the callback along with the caller's
     * callback.
     */
    public final void getBarberClientRelations(@NonNull ApiCallback<List<BarberClientRelation>> callback,
            @Nullable Barber barber) {
        if (barber == null) {
            callback.onError(ApiError.invalidRequest("Barber is null."));
            return;
        }

        @NonNull
        String endpoint = "barbers/" + barber.id + "/barber-client-relations";

        client.requestV1(ApiMethod.GET, endpoint, null, null,
                new BarberClientRelationGetRelationsForBarberCallback(callback, barber));
    }

    /**
     * The path names the current client through client/me, so the client argument is never sent.
     * It is only checked for null and forwarded to the callback.
     */
    public final void getBarberClientRelations(@NonNull ApiCallback<List<BarberClientRelation>> callback,
            @Nullable Client client) {
        if (client == null) {
            callback.onError(ApiError.invalidRequest("Client is null."));
            return;
        }

        @NonNull
        String endpoint = "client/me/barber-client-relations";

        this.client.requestV2(ApiMethod.GET, endpoint, null, null,
                new BarberClientRelationGetRelationsForClientCallback(callback, client));
    }

    /**
     * barber is not part of the request; it is only forwarded to the callback. An empty contacts
     * list still sends a POST whose contacts array is empty.
     */
    public final void importContacts(@Nullable Barber barber,
            @NonNull List<BarberClientRelation.Contact> contacts,
            @NonNull ApiCallback<List<BarberClientRelation>> callback) {
        JsonArray contactsArray = new JsonArray();
        for (BarberClientRelation.Contact contact : contacts) {
            JsonObject json = new JsonObject();
            String name = contact.name;
            // Absent fields are omitted per contact, so a contact with neither a name nor a phone
            // number becomes an empty object in the array.
            if (name != null) {
                json.addProperty("name", name);
            }
            PhoneNumber phoneNumber = contact.phoneNumber;
            if (phoneNumber != null) {
                // The normalize result is added as is; Gson's addProperty stores a null string as
                // a JSON null.
                json.addProperty("phone_number", phoneNumber.normalize());
            }

            contactsArray.add(json);
        }

        JsonObject body = new JsonObject();
        body.add("contacts", contactsArray);

        client.requestV2(ApiMethod.POST, "barber/me/barber-client-relations/import", null,
                body, new BarberClientRelationImportContactsCallback(callback, barber));
    }

    /**
     * Deletes by the relation id in the path; the callback gets this service and the relation as
     * well as the caller's callback.
     */
    public final void deleteBarberClientRelation(@NonNull ApiCallback<BarberClientRelation> callback,
            @Nullable BarberClientRelation relation) {
        if (relation == null) {
            callback.onError(ApiError.invalidRequest("BarberClientRelation is null."));
            return;
        }

        @NonNull
        String endpoint = "barber-client-relations/" + relation.id;

        client.requestV1(ApiMethod.DELETE, endpoint, null, null,
                new BarberClientRelationDeleteRelationCallback(this, relation, callback));
    }

    /**
     * @param callback Callback to call upon completion of request.
     * @param relation {@link BarberClientRelation} to invite.
     */
    public final void inviteClient(@NonNull ApiCallback<Void> callback,
            @NonNull BarberClientRelation relation) {
        // relation.id is joined into the path as is, and the POST carries no parameters and no
        // body.
        @NonNull
        String endpoint = "barber/me/barber-client-relations/" + relation.id
                + "/invite";

        client.requestV2(ApiMethod.POST, endpoint, null, null,
                new BarberClientRelationInviteClientCallback(callback));
    }

    public final void updateBarberClientRelation(@NonNull ApiCallback<BarberClientRelation> callback,
            @Nullable BarberClientRelation relation) {
        if (relation == null) {
            callback.onError(ApiError.invalidRequest("BarberClientRelation is null."));
            return;
        }

        String id = relation.id;

        // The id is required because it forms the endpoint path, so a relation without one is
        // rejected before any request is made.
        if (id == null) {
            callback.onError(new ApiError(ApiError.Type.INVALID_REQUEST,
                    "BarberClientRelation id needed to update.", null));
            return;
        }

        @NonNull
        String endpoint = "barber-client-relations/" + id;

        // When relation.barberRelation is null this body stays empty and the PUT is still sent.
        JsonObject body = new JsonObject();

        BarberClientRelation.BarberRelation barberRelation = relation.barberRelation;
        if (barberRelation != null) {
            JsonArray phoneNumbers = new JsonArray();
            // phoneNumbers must itself be non-null, since stream() is called on it. Null entries
            // are dropped, so a list of a, null, b sends a two-element array.
            barberRelation.phoneNumbers.stream()
                    .filter(Objects::nonNull)
                    .forEach(phoneNumbers::add);
            body.add("phone_numbers", phoneNumbers);
            // notes may be null and then goes out as JSON null; blocked is sent whenever a
            // barberRelation is present.
            body.addProperty("notes", barberRelation.notes);

            body.addProperty("blocked", barberRelation.blocked);
        }

        // The original relation object is handed to the callback together with the caller's
        // callback.
        client.requestV1(ApiMethod.PUT, endpoint, null, body.getAsJsonObject(),
                new BarberClientRelationUpdateRelationCallback(callback, relation));
    }

}
