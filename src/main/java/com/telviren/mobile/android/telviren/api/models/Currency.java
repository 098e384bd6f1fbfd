/*
 * Lists the currency codes the app knows, with UNKNOWN as a catch-all; getValue returns the code
 * string.
 */
package com.telviren.mobile.android.telviren.api.models;

import androidx.annotation.NonNull;

public enum Currency {
    USD("USD"),

    UNKNOWN("UNKNOWN");

    @NonNull public final String code;

    Currency(final @NonNull String code) {
        this.code = code;
    }

    public String getValue() { return code; }
}
