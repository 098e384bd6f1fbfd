/*
 * Base class that wraps SharedPreferences, with string access addressed by Key.keyName.
 */
package com.telviren.mobile.android.telviren.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

abstract class Preferences<K : Preferences.Key>(val sharedPreferences: SharedPreferences) {

    interface Key {
        val keyName: String
    }

    /**
     * Returns null when the entry is absent.
     */
    fun getValue(key: Key): String? {
        return sharedPreferences.getString(key.keyName, null)
    }

    fun setValue(key: Key, value: String?) {
        // A null value removes the entry, so a later getValue returns null. commit = true makes
        // the write synchronous.
        if (value == null) {
            sharedPreferences.edit(commit = true) {
                remove(key.keyName)
            }
        } else {
            sharedPreferences.edit(commit = true) {
                putString(key.keyName, value)
            }
        }
    }
}
