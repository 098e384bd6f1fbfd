/*
 * Holds a phone number as entered text, formats it for display with libphonenumber and compares
 * numbers by their normalized form, so punctuation does not affect equality or hashing.
 */
package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.Serializable;

public class PhoneNumber implements Serializable {

    public final String number;

    public PhoneNumber(String number) {
        this.number = number;
    }

    public final String format(Context context) {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // The network's country code, upper-cased, is the default region used for numbers
            // written without a leading plus sign.
            final String region = telephonyManager.getNetworkCountryIso().toUpperCase();
            final Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(this.number, region);
            return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {
            // Text that fails to parse is returned unchanged.
            return this.number;
        }
    }

    public final String normalize() {
        // Keeps only digits and plus signs, e.g. "(12) 345-67" becomes "1234567".
        return this.number.replaceAll("[^+0-9]", "");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // Compares by the normalised text, so the same number written with different
        // punctuation is equal.
        return normalize().equals(((PhoneNumber) o).normalize());
    }

    @Override
    public final int hashCode() {
        // Hashes the same normalized text equals compares, so equal numbers hash alike.
        return this.normalize().hashCode();
    }


    /**
     * Same as normalize(), so any plus sign is kept.
     */
    public final String getDigits() { return normalize(); }
}
