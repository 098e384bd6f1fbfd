/*
 * Enumerates the two filter flags a search can apply.
 */
package com.telviren.mobile.android.telviren.api.models

enum class SearchFilter {
    AVAILABLE_TODAY,
    MOBILE_PAY
}
