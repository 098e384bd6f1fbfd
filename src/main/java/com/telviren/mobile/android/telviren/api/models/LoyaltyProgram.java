/*
 * Models a loyalty programme as a goal count and a Reward. It can be built in code or from JSON,
 * and is written back to JSON with the same two keys.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LoyaltyProgram extends ApiModel {
    public int goal;
    @NonNull public Reward reward;

    public LoyaltyProgram(final int goal, final @NonNull Reward.DiscountReward reward) {
        this.goal = goal;
        this.reward = reward;
    }

    /**
     * A missing goal becomes 0, and a missing or unreadable reward becomes a Reward built from an
     * empty object, so reward is assigned either way.
     */
    public LoyaltyProgram(final @NonNull JsonObject json) {
        try {
            this.goal = json.get("goal")
                            .getAsInt();
        } catch (Exception exception) {
            this.goal = 0;
        }

        try {
            this.reward = Reward.fromJson(json.get("reward")
                                              .getAsJsonObject());
        } catch (Exception exception) {
            this.reward = new Reward(new JsonObject());
        }
    }

    /**
     * reward.toJson supplies the nested object. The subclass in BarberClientRelation adds progress
     * to this result.
     */
    public JsonElement toJson() {
        final JsonObject json = new JsonObject();

        json.addProperty("goal", this.goal);
        json.add("reward", this.reward.toJson());

        return json;
    }
}
