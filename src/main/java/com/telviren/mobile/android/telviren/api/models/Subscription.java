/*
 * Holds a subscription's plan, level, status, expiry time and trial end. Each enum maps its
 * constants to lowercase strings, with UNKNOWN as the fallback.
 */
package com.telviren.mobile.android.telviren.api.models;

import java.time.ZonedDateTime;

public class Subscription extends ApiModel {

    public Plan plan;
    public Level level;
    public Status status;
    public ZonedDateTime expiresAt;
    public ZonedDateTime trialEnd;

    /**
     * Level constants, each paired with its string value.
     */
    public enum Level {
        LITE("lite"), PRO("pro"), UNKNOWN("unknown");

        public final String value;

        Level(String value) {
            this.value = value;
        }
    }

    /**
     * Plan constants. The numeric suffixes are part of the string values and have to match them
     * exactly.
     */
    public enum Plan {
        LITE_FREE("lite-free"),
        PRO_MONTHLY("pro-monthly"),
        PRO_YEARLY_192("pro-yearly-192"),
        PRO_YEARLY_204("pro-yearly-204"),
        PRO_YEARLY_216("pro-yearly-216"),
        PRO_APPLE_IAP("pro-apple-iap"),
        UNKNOWN("unknown");

        public final String value;

        Plan(String value) {
            this.value = value;
        }
    }

    /**
     * Status constants, each paired with its string value.
     */
    public enum Status {
        TRIAL("trial"),
        ACTIVE("active"),
        CANCELLED("cancelled"),
        FAILED("failed"),
        UNKNOWN("unknown");

        public final String value;

        Status(String value) {
            this.value = value;
        }
    }
}
