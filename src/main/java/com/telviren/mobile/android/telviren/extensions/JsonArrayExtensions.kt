/*
 * Exposes a Gson JsonArray as a parallel Stream of its elements, built from the array's
 * spliterator.
 */
package com.telviren.mobile.android.telviren.extensions

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import java.util.stream.Stream
import java.util.stream.StreamSupport

fun JsonArray.toStream(): Stream<JsonElement> =
    StreamSupport.stream(this.spliterator(), true)
