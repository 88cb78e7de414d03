/*
 * Stores booleans, doubles, single objects and object lists in the default shared preferences.
 * Objects and lists are stored as Gson JSON text, and doubles as decimal strings, so no precision
 * is lost to Float. Each instance creates its own preferences handle and Gson.
 */
package com.velvania.shopper.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.Gson

/* key/value storage of objects as Gson json in the default shared preferences */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    private val gson = Gson()

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * A missing key, or text that does not parse as a number, gives defaultValue.
     */
    fun getDouble(key: String, defaultValue: Double): Double =
        preferences.getString(key, null)?.toDoubleOrNull() ?: defaultValue

    fun putDouble(key: String, value: Double) {
        preferences.edit().putString(key, value.toString()).apply()
    }

    fun <T> getObject(key: String, classOfT: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, classOfT) }

    fun putObject(key: String, obj: Any?) {
        preferences.edit().putString(key, gson.toJson(obj)).apply()
    }

    /**
     * A missing or empty entry splits into no pieces and gives an empty list. Each piece between
     * separators is parsed on its own as one mClass object.
     */
    fun <T> getListObject(key: String, mClass: Class<T>): ArrayList<T> {
        val objects = ArrayList<T>()
        TextUtils.split(preferences.getString(key, ""), SEPARATOR).forEach { objects.add(gson.fromJson(it, mClass)) }
        return objects
    }

    fun putListObject(key: String, objArray: ArrayList<Any>) {
        preferences.edit().putString(key, TextUtils.join(SEPARATOR, objArray.map { gson.toJson(it) })).apply()
    }

    companion object {
        private const val SEPARATOR = "‚‗‚"
    }
}
