/*
 * Choices for how a request authenticates: basic, bearer, or none.
 */
package com.telviren.mobile.android.telviren.api;

public enum ApiAuthenticationType {
    BASIC,
    BEARER,
    NONE
}
