/*
 * Models a saved payment method. It is either wrapped around an existing card or parsed from JSON
 * with an id, a type and optional card, wallet and Cash App details. The JSON constructor reads
 * each member in its own try block, so a failure only blanks that one member.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.stream.Stream;

public class PaymentMethod extends ApiModel {

    public final Type type;
    public final com.telviren.mobile.android.telviren.api.models.Card card;
    /**
     * The card constructor leaves this null; only the JSON constructor or a direct assignment sets
     * it.
     */
    public Wallet wallet;
    public CashApp cashApp;

    /**
     * Fixes the type to CARD; id, wallet and cashApp stay null.
     */
    public PaymentMethod(com.telviren.mobile.android.telviren.api.models.Card card) {
        super();
        this.type = Type.CARD;
        this.card = card;
    }

    public PaymentMethod(JsonObject json) {
        super();
        var unknown = Type.UNKNOWN;
        // A missing or non-string id leaves the field null.
        try {
            this.id = json.get("id").getAsString();
        } catch (Exception e) {
            // no-op
        }
        Type type;
        try {
            // Lowercased before matching, so "Cash-App" gives CASH_APP; an unknown or missing
            // value gives UNKNOWN.
            var typeValue = json.get("type").getAsString().toLowerCase();
            type = Stream.of(Type.values())
                    .filter(paymentType -> paymentType.value.equals(typeValue))
                    .findFirst()
                    .orElse(unknown);
        } catch (Exception e) {
            type = unknown;
        }
        this.type = type;
        com.telviren.mobile.android.telviren.api.models.Card card;
        try {
            // A card member that is not a JSON object makes the cast throw, so card ends up null.
            card = new com.telviren.mobile.android.telviren.api.models.Card(
                    (JsonObject) json.get("card"));
        } catch (Exception e) {
            card = null;
        }
        this.card = card;
        try {
            var walletJson = json.get("wallet").getAsJsonObject();
            this.wallet = new Wallet(walletJson);
        } catch (Exception e) {
            this.wallet = null;
        }
        try {
            // A missing or non-object cashApp member throws here and leaves cashApp null. An
            // object without a usable cashtag still yields a CashApp, but with a null handle.
            var cashAppJson = json.get("cashApp").getAsJsonObject();
            var cashApp = new CashApp();
            String handle;
            try {
                JsonElement handleElement;
                if ((handleElement = cashAppJson.get("cashtag")) != null) {
                    handle = handleElement.getAsString();
                } else {
                    handle = null;
                }
            } catch (Exception e) {
                handle = null;
            }
            cashApp.handle = handle;
            this.cashApp = cashApp;
        } catch (Exception e) {
            this.cashApp = null;
        }
    }

    public enum Type {
        CARD("card"),
        CASH_APP("cash-app"),
        UNKNOWN("unknown");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    public String id;
}
