package com.telviren.mobile.android.telviren.preferences

import android.content.SharedPreferences

/**
 * Stores calendar filter switches as booleans, one per key. Each key carries its own default,
 * which is used when nothing has been saved yet.
 */
class CalendarPreferences (
    preferences: SharedPreferences
) : Preferences<CalendarPreferences.Key>(preferences) {

    enum class Key(val preferenceName: String, val defaultValue: Boolean) : Preferences.Key {

        REQUESTED(preferenceName = "requested", defaultValue = true),

        DECLINED(preferenceName = "declined", defaultValue = false),
        CANCELLED(preferenceName = "cancelled", defaultValue = true),

        CONFIRMED(preferenceName = "confirmed", defaultValue = true),
        COMPLETED(preferenceName = "completed", defaultValue = true),
        NO_SHOW(preferenceName = "noShow", defaultValue = true);

        override val keyName: String
            get() = preferenceName
    }

    /**
     * The key's default is returned when the entry is absent. For example, DECLINED returns false
     * and NO_SHOW returns true until each is set.
     */
    fun getBoolean(key: Key): Boolean {
        val sharedPreferences = this.sharedPreferences

        return sharedPreferences.getBoolean(key.preferenceName, key.defaultValue)
    }

    /**
     * keyName resolves to preferenceName, so this writes the same entry that getBoolean reads.
     * commit() writes synchronously before returning.
     */
    fun setBoolean(key: Key, data: Boolean) {
        val sharedPreferences = this.sharedPreferences

        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putBoolean(key.keyName, data)
        editor.commit()
    }
}
