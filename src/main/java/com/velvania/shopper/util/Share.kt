/*
 * Typed reads and a single put over the default shared preferences. TinyDB uses the same file, so
 * keys from both share one namespace.
 */
package com.velvania.shopper.util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.velvania.shopper.VelvaniaApplication

/* key/value settings in the app's default shared preferences */
object Share {

    /**
     * Resolved on first use, so the application context must exist by then.
     */
    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(VelvaniaApplication.getAppContext())
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float = preferences.getFloat(key, defaultValue)

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * The runtime type chooses the setter, and null removes the key. A Double is narrowed to
     * Float, so put("k", 2.5) reads back with getFloat, while getInt on that key throws
     * ClassCastException. Any other object is stored as its toString text.
     */
    fun put(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            else -> editor.putString(key, value.toString())
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
