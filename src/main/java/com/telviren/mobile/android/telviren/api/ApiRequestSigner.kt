/*
 * Declares a signer type with no members; ApiClient stores its signer under this type.
 */
package com.telviren.mobile.android.telviren.api

interface ApiRequestSigner
