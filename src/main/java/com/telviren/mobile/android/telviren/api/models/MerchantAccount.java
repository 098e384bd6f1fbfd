/*
 * Builds a read-only merchant account from a Gson object. It resolves the status and type strings
 * to enum constants and wraps the nested individual, company, bank account and debit card objects
 * in their own models. Each field is parsed in its own try block, so a bad or missing member only
 * resets that field, to UNKNOWN for the enums and null for the nested models, and never stops the
 * rest from being read.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonObject;

import java.util.stream.Stream;

public class MerchantAccount extends ApiModel {

    public final Status status;
    public final Type type;
    public final Individual individual;
    public final Company company;
    public final BankAccount bankAccount;
    public final Card debitCard;

    public MerchantAccount(JsonObject json) {
        super();
        // These fallbacks apply both when the string matches no constant and when reading it
        // throws.
        var unknown = Type.UNKNOWN;
        var unknownStatus = Status.UNKNOWN;
        Status status;
        try {
            // The value is lowercased before matching, so "Needs-Onboarding" resolves to
            // NEEDS_ONBOARDING. An unrecognised value such as "pending" gives UNKNOWN, and so does
            // a missing key, since get returns null and getAsString then throws.
            var statusValue = json.get("status").getAsString().toLowerCase();
            status = Stream.of(Status.values())
                    .filter(statusItem -> statusItem.value.equals(statusValue))
                    .findFirst()
                    .orElse(unknownStatus);
        } catch (Exception e) {
            status = unknownStatus;
        }
        this.status = status;
        Type type;
        try {
            var typeValue = json.get("type").getAsString().toLowerCase();
            type = Stream.of(Type.values())
                    .filter(typeItem -> typeItem.value.equals(typeValue))
                    .findFirst()
                    .orElse(unknown);
        } catch (Exception e) {
            type = unknown;
        }
        this.type = type;
        Individual individual;
        try {
            // A missing member, or one that is not a JSON object, throws here and leaves
            // individual null; the other three nested models follow the same rule.
            individual = new Individual(json.get("individual").getAsJsonObject());
        } catch (Exception e) {
            individual = null;
        }
        this.individual = individual;
        Company company;
        try {
            company = new Company(json.get("company").getAsJsonObject());
        } catch (Exception e) {
            company = null;
        }
        this.company = company;
        BankAccount bankAccount;
        try {
            bankAccount = new BankAccount(json.get("bankAccount").getAsJsonObject());
        } catch (Exception e) {
            bankAccount = null;
        }
        this.bankAccount = bankAccount;
        Card debitCard;
        try {
            debitCard = new Card(json.get("debitCard").getAsJsonObject());
        } catch (Exception e) {
            debitCard = null;
        }
        this.debitCard = debitCard;
    }

    public enum DepositMethod {
        BANK_ACCOUNT, DEBIT_CARD, UNKNOWN
    }

    /**
     * Each constant carries the lowercase hyphenated string that the parsed status is compared
     * against.
     */
    public enum Status {
        ACTIVE("active"),
        NEEDS_ONBOARDING("needs-onboarding"),
        MISSING_INFORMATION("missing-information"),
        SUSPENDED("suspended"),
        VERIFICATION_FAILED("verification-failed"),
        VERIFYING("verifying"),
        UNKNOWN("unknown");

        public final String value;

        Status(String value) {
            this.value = value;
        }
    }

    public enum Type {
        INDIVIDUAL("individual"),
        COMPANY("company"),
        UNKNOWN("unknown");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    /**
     * Returns debitCard itself, so the result is null whenever that member was absent or
     * malformed.
     */
    public Card getCard() { return debitCard; }
}
