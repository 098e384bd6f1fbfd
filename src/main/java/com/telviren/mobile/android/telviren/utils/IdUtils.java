/*
 * Produces random UUID strings in upper-case hexadecimal form.
 */
package com.telviren.mobile.android.telviren.utils;

import java.util.UUID;

public class IdUtils {

    public static String generateUuid() {
        return UUID.randomUUID().toString().toUpperCase();
    }

}
