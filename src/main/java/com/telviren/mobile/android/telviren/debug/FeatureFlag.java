/*
 * Each toggle pairs a stored key with a title and description, which the feature flag form shows
 * as a switch row.
 */
package com.telviren.mobile.android.telviren.debug;

/** Debug toggles, stored in {@link FeatureFlagPreferences} under their key. */
public enum FeatureFlag {
    BARBER_HOME("barber-home", "Barber Home", "Enables the barber home tab."),
    C2C_REFERRALS("c2c-referrals", "C2C Referrals", "Enables barber referral programs, client code redemption, and vouchers.");

    /**
     * Changing a key makes isEnabled look under a new name, so the flag reads false until saved
     * again.
     */
    public final String key;
    public final String title;
    public final String description;

    FeatureFlag(String key, String title, String description) {
        this.key = key;
        this.title = title;
        this.description = description;
    }
}
