package com.stripe.core.restclient

import java.util.TreeMap

import okhttp3.Headers

/** Convert headers to a TreeMap for case-insensitive access. */
private fun Headers.toCaseInsensitive(): TreeMap<String, String> =
    TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply { putAll(this@toCaseInsensitive.toMap()) }
