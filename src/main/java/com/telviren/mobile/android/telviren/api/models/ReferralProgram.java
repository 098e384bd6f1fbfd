/*
 * Describes a referral program: which user types act as referrer and referee, and the reward each
 * one receives. The JSON constructor falls back to UNKNOWN for unreadable types and to null for
 * missing rewards. The no-arg constructor leaves every field null.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonObject;

public class ReferralProgram extends ApiModel {

    public User.Type referrerType;
    public User.Type refereeType;
    public Reward referrerReward;
    public Reward refereeReward;

    public ReferralProgram() {
        super();
    }

    public ReferralProgram(JsonObject json) {
        super();
        var unknownType = User.Type.UNKNOWN;
        try {
            // Any exception, whether from a missing member or from fromValue, gives UNKNOWN.
            this.referrerType = User.Type.fromValue(json.get("referrerType").getAsString());
        } catch (Exception e) {
            this.referrerType = unknownType;
        }
        try {
            this.refereeType = User.Type.fromValue(json.get("refereeType").getAsString());
        } catch (Exception e) {
            this.refereeType = unknownType;
        }
        Reward referrerReward;
        try {
            // Reward.fromJson returns the concrete reward subtype; a missing or non-object member
            // gives null.
            referrerReward = Reward.fromJson(json.get("referrerReward").getAsJsonObject());
        } catch (Exception e) {
            referrerReward = null;
        }
        this.referrerReward = referrerReward;
        Reward refereeReward;
        try {
            refereeReward = Reward.fromJson(json.get("refereeReward").getAsJsonObject());
        } catch (Exception e) {
            refereeReward = null;
        }
        this.refereeReward = refereeReward;
    }
}
