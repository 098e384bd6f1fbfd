/*
 * Reads feature flags from the inherited Preferences store; a flag that was never saved under its
 * key reads as false.
 */
package com.telviren.mobile.android.telviren.debug;

import android.content.SharedPreferences;

import com.telviren.mobile.android.telviren.preferences.Preferences;

public class FeatureFlagPreferences extends Preferences {

    public FeatureFlagPreferences(SharedPreferences preferences) {
        super(preferences);
    }

    public boolean isEnabled(FeatureFlag flag) {
        return getBoolean(flag.key, false);
    }
}
