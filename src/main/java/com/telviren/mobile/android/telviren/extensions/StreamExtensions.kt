/*
 * Adds distinctBy to Java streams, keeping only the first element to reach the filter for each key
 * from keyExtractor.
 */
package com.telviren.mobile.android.telviren.extensions

import java.util.concurrent.ConcurrentHashMap
import java.util.stream.Stream

fun <T> Stream<T>.distinctBy(keyExtractor: (T) -> Any): Stream<T> {
    val seen = ConcurrentHashMap<Any, Boolean>()
    return filter { t ->
        val key = keyExtractor(t)
        // putIfAbsent returns null only on a key's first arrival; the concurrent map lets parallel
        // streams share it.
        val unique = seen.putIfAbsent(key, true) == null
        unique
    }
}
