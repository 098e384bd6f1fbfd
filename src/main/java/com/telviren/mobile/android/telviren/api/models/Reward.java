/*
 * Models a reward and its JSON form, with fromJson choosing a subclass from the lowercased type
 * string and filling in that subclass's own fields. Each subclass overrides toJson to add its
 * fields to the type written by the base, so a reward parsed through fromJson is written back
 * under the same keys. Missing or malformed members become null, zero or Duration.zero() instead
 * of failing. An unreadable or unmatched type yields a plain Reward of type UNKNOWN.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.utils.Duration;

import java.util.stream.Stream;

public class Reward extends ApiModel {

    /**
     * Set by the JSON constructor or by a subclass; the no-arg constructor leaves it null.
     */
    public Type type;

    public Reward() {
        super();
    }

    public Reward(JsonObject json) {
        super();
        var unknown = Type.UNKNOWN;
        try {
            var type = json.get("type").getAsString().toLowerCase();
            this.type = Stream.of(Type.values())
                    .filter(typeItem -> typeItem.value.equals(type))
                    .findFirst()
                    .orElse(unknown);
        } catch (Exception e) {
            this.type = unknown;
        }
    }

    /**
     * For example, {"type":"Gift-Card","amount":25} gives a GiftCardReward with amount 25.0, and
     * {"type":"subscription-balance","amount":3} gives a SubscriptionBalanceReward with amount 3.
     * Only DISCOUNT, GIFT_CARD and SUBSCRIPTION_BALANCE are completed here; CUSTOM and
     * SUBSCRIPTION_COUPON rely on their own constructors.
     */
    public static Reward fromJson(JsonObject json) {
        try {
            var type = json.get("type").getAsString().toLowerCase();
            var rewardType = Stream.of(Type.values())
                    .filter(rewardTypeItem -> rewardTypeItem.value.equals(type))
                    .findFirst()
                    .orElse(Type.UNKNOWN);
            switch (rewardType) {
                case CUSTOM -> {
                    return new CustomReward(json);
                }
                case DISCOUNT -> {
                    var reward = new DiscountReward(json);
                    Discount discount;
                    try {
                        // A discount member that is not a JSON object makes the cast throw, which
                        // leaves discount null.
                        discount = new Discount((JsonObject) json.get("discount"));
                    } catch (Exception e) {
                        discount = null;
                    }
                    reward.discount = discount;
                    return reward;
                }
                case GIFT_CARD -> {
                    var reward = new GiftCardReward(json);
                    double amount;
                    try {
                        amount = json.getAsJsonObject().get("amount").getAsDouble();
                    } catch (Exception e) {
                        amount = 0.0;
                    }
                    reward.amount = amount;
                    return reward;
                }
                case SUBSCRIPTION_BALANCE -> {
                    var reward = new SubscriptionBalanceReward(json);
                    int amount;
                    try {
                        // Read as an int, unlike the gift card amount, which is a double.
                        amount = json.getAsJsonObject().get("amount").getAsInt();
                    } catch (Exception e) {
                        amount = 0;
                    }
                    reward.amount = amount;
                    return reward;
                }
                case SUBSCRIPTION_COUPON -> {
                    return new SubscriptionCouponReward(json);
                }
                default -> {
                    return new Reward(json);
                }
            }
        } catch (Exception e) {
            // no-op
        }

        // Reached when the type is missing or is not a string.
        return new Reward(json);
    }

    /**
     * Writes only the type; subclasses add their own members to this same object.
     */
    public JsonElement toJson() {
        var json = new JsonObject();
        json.addProperty("type", this.type.value);
        return json;
    }

    public enum Type {
        DISCOUNT("discount"),
        GIFT_CARD("gift-card"),
        SUBSCRIPTION_COUPON("subscription-coupon"),
        SUBSCRIPTION_BALANCE("subscription-balance"),
        CUSTOM("custom"),
        UNKNOWN("unknown");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    public static class CustomReward extends Reward {
        public CustomReward(JsonObject json) {
            super(json);
        }
    }

    public static class DiscountReward extends Reward {

        public Discount discount;

        /**
         * Returns the whole Discount object, not a number.
         */
        public Discount getPercentage() { return discount; }

        public DiscountReward(JsonObject json) {
            super(json);
        }

        /**
         * Sets the type here, because the no-arg super constructor leaves it null.
         */
        public DiscountReward(Discount discount) {
            super();
            this.type = Type.DISCOUNT;
            this.discount = discount;
        }

        @Override
        public final JsonElement toJson() {
            var json = (JsonObject) super.toJson();
            // A null discount is written as a JSON null member rather than being left out.
            json.add("discount", discount == null ? null : discount.toJson());
            return json;
        }
    }

    public static class GiftCardReward extends Reward {
        public double amount;

        public GiftCardReward(JsonObject json) {
            super(json);
        }

        @Override
        public final JsonElement toJson() {
            var json = (JsonObject) super.toJson();
            json.addProperty("amount", amount);
            return json;
        }
    }

    public static class SubscriptionBalanceReward extends Reward {
        public int amount;

        public SubscriptionBalanceReward(JsonObject json) {
            super(json);
        }

        @Override
        public final JsonElement toJson() {
            var json = (JsonObject) super.toJson();
            json.addProperty("amount", amount);
            return json;
        }
    }

    public static class SubscriptionCouponReward extends Reward {

        public final String couponId;
        public final Discount discount;
        public final Duration duration;

        /**
         * Reads its coupon id, discount and duration itself, so building it through fromJson or
         * directly gives the same result.
         */
        public SubscriptionCouponReward(JsonObject json) {
            super(json);
            String couponId;
            try {
                couponId = json.getAsJsonObject().get("couponId").getAsString();
            } catch (Exception e) {
                couponId = null;
            }
            this.couponId = couponId;
            Discount discount;
            try {
                discount = new Discount((JsonObject) json.get("discount"));
            } catch (Exception e) {
                discount = null;
            }
            this.discount = discount;
            Duration duration;
            try {
                // The duration is given in whole months; a missing or non-numeric value gives
                // Duration.zero().
                duration = new Duration(
                        json.getAsJsonObject().get("duration").getAsInt(),
                        Duration.Unit.MONTH);
            } catch (Exception e) {
                duration = Duration.zero();
            }
            this.duration = duration;
        }

        @Override
        public final JsonElement toJson() {
            JsonObject json = (JsonObject) super.toJson();
            // A null couponId is written as a JSON null.
            json.addProperty("couponId", this.couponId);
            json.add("discount", this.discount == null ? null : this.discount.toJson());
            // Written back as the total in months, the same unit it was read in.
            json.addProperty("duration", duration.totalIn(Duration.Unit.MONTH));
            return json;
        }
    }
}
