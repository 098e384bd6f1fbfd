/*
 * Pairs each API version constant with its lowercase string, for example V2 with "v2".
 */
package com.telviren.mobile.android.telviren.api;

public enum ApiVersion {
    V1("v1"),
    V2("v2");

    public final String value;

    ApiVersion(String value) {
        this.value = value;
    }
}
