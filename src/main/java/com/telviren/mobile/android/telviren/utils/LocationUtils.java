/*
 * Picks a Country for an address, falling back when none is found.
 */
package com.telviren.mobile.android.telviren.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.location.Country;

import java.util.Optional;

public abstract class LocationUtils {

    public static Country findCountry(@Nullable Context context, @Nullable Address address) {
        // Tries the address's country code, then the device locale when a context is given, then
        // Country.DEFAULT; a null address or unmatched code falls through.
        @Nullable Country country = Optional.ofNullable(address)
                .map(a -> Country.fromCode(a.country))
                .orElse(null);
        if (country == null && context != null)
            country = Country.fromLocale(context);
        if (country == null)
            country = Country.DEFAULT;
        return country;
    }

}
