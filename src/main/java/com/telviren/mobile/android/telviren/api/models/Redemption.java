/*
 * Parses a redemption response but keeps only its result, which Result.fromJson turns into a
 * subtype chosen by the result's type string. Shop invites get a Shop, subscription coupons get a
 * Reward and vouchers get a list of Voucher models. Any other or unreadable type falls back to a
 * plain Result. Inside a matched subtype, missing or malformed nested members get empty defaults
 * instead of null, so shop, reward and vouchers are set whenever that subtype is returned.
 */
package com.telviren.mobile.android.telviren.api.models;

import com.google.gson.JsonObject;
import com.telviren.mobile.android.telviren.extensions.JsonArrayExtensionsKt;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.Collections;
import java.util.List;

public class Redemption extends ApiModel {

    /**
     * Null when the result member is missing or is not a JSON object.
     */
    public final Result result;

    public Redemption(JsonObject json) {
        super();
        try {
            var user = User.fromJson(json);
        } catch (Exception e) {
            // no-op
        }
        try {
            var type = json.get("type").getAsString().toLowerCase();
            var redemptionType = Stream.of(Type.values())
                    .filter(redemptionTypeItem -> redemptionTypeItem.value.equals(type))
                    .findFirst()
                    .orElse(Type.UNKNOWN);
        } catch (Exception e) {
            // no-op
        }
        try {
            var object = json.get("object").getAsString();
        } catch (Exception e) {
            // no-op
        }
        Result result;
        try {
            result = Result.fromJson(json.get("result").getAsJsonObject());
        } catch (Exception e) {
            result = null;
        }
        this.result = result;
    }

    /**
     * Redemption kinds, matched against the lowercased type string. This enum is separate from
     * Result.Type, even though both have a "voucher" value.
     */
    public enum Type {
        CODE("code"), VOUCHER("voucher"), UNKNOWN("unknown");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    /**
     * Adds nothing to Redemption, so parsing is identical.
     */
    public static class CodeRedemption extends Redemption {
        public CodeRedemption(JsonObject json) {
            super(json);
        }
    }

    public static class Result extends ApiModel {

        public Result(JsonObject json) {
            super();
            try {
                var type = json.get("type").getAsString().toLowerCase();
                var resultType = Stream.of(Type.values())
                        .filter(resultTypeItem -> resultTypeItem.value.equals(type))
                        .findFirst()
                        .orElse(Type.UNKNOWN);
            } catch (Exception e) {
                // no-op
            }
        }

        /**
         * Dispatches on the lowercased type. For example,
         * {"type":"Voucher","vouchers":[{...},{...}]} becomes a VoucherRedemptionResult with two
         * Voucher entries, while "shop-invite" and "subscription-coupon" get a Shop or a Reward
         * and any other value takes the default branch. A missing type throws before the switch,
         * and an exception from a subtype constructor also reaches the outer catch; both cases end
         * in the plain Result at the bottom.
         */
        public static Result fromJson(JsonObject json) {
            try {
                var type = json.get("type").getAsString().toLowerCase();
                var resultType = Stream.of(Redemption.Result.Type.values())
                        .filter(resultTypeItem -> resultTypeItem.value.equals(type))
                        .findFirst()
                        .orElse(Redemption.Result.Type.UNKNOWN);
                switch (resultType) {
                    case SHOP_INVITE -> {
                        var result = new ShopInviteRedemptionResult(json);
                        try {
                            result.shop = new Shop(json.get("shop").getAsJsonObject());
                        } catch (Exception e) {
                            // A missing or non-object shop gives a Shop built from an empty object
                            // instead of null.
                            result.shop = new Shop(new JsonObject());
                        }
                        return result;
                    }
                    case SUBSCRIPTION_COUPON -> {
                        var result = new SubscriptionCouponRedemptionResult(json);
                        try {
                            // Goes through Reward.fromJson, so the reward comes back as its
                            // concrete subtype, such as a DiscountReward.
                            result.reward = Reward.fromJson(json.get("reward").getAsJsonObject());
                        } catch (Exception e) {
                            result.reward = new Reward(new JsonObject());
                        }
                        return result;
                    }
                    case VOUCHER -> {
                        var result = new VoucherRedemptionResult(json);
                        try {
                            // If any one element is not an object, the whole list falls back to
                            // empty, not just that entry.
                            result.vouchers = JsonArrayExtensionsKt.toStream(
                                            json.get("vouchers").getAsJsonArray())
                                    .map(element -> new Voucher(element.getAsJsonObject()))
                                    .collect(Collectors.toList());
                        } catch (Exception e) {
                            result.vouchers = Collections.emptyList();
                        }
                        return result;
                    }
                    default -> {
                        return new Result(json);
                    }
                }
            } catch (Exception e) {
                // no-op
            }

            return new Result(json);
        }

        /**
         * Result kinds; each value is the lowercase hyphenated string the type is compared
         * against.
         */
        public enum Type {
            SHOP_INVITE("shop-invite"),
            SUBSCRIPTION_COUPON("subscription-coupon"),
            VOUCHER("voucher"),
            UNKNOWN("unknown");

            public final String value;

            Type(String value) {
                this.value = value;
            }
        }

        /**
         * Returned for "shop-invite". Its shop is filled in by fromJson after construction, not by
         * this constructor.
         */
        public static class ShopInviteRedemptionResult extends Result {

            public Shop shop;

            public ShopInviteRedemptionResult(JsonObject json) {
                super(json);
            }
        }

        public static class SubscriptionCouponRedemptionResult extends Result {

            public Reward reward;

            public SubscriptionCouponRedemptionResult(JsonObject json) {
                super(json);
            }
        }

        public static class VoucherRedemptionResult extends Result {

            public List<Voucher> vouchers;

            public VoucherRedemptionResult(JsonObject json) {
                super(json);
            }
        }
    }

    /**
     * Adds nothing to Redemption, so parsing is identical.
     */
    public static class VoucherRedemption extends Redemption {
        public VoucherRedemption(JsonObject json) {
            super(json);
        }
    }
}
