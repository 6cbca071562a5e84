/*
 * Wraps one private SharedPreferences file named "preferences" with typed getters and setters
 * keyed by caller-supplied strings. Getters fall back to 0, false or an empty string when a key is
 * absent. Dates and doubles are stored in the long and float slots. lastLocation and
 * selectedProduct read fixed keys, and putProductList fills the latter.
 */
package lanbetix.salon.clientapp.core

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import java.util.ArrayList
import java.util.Date

class AppPreferences {
    /**
     * This one editor is shared by every put* method and committed synchronously each time. clear
     * and remove use a fresh editor and apply asynchronously.
     */
    val editor: SharedPreferences.Editor
    var preferences: SharedPreferences

    constructor(context: Context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        editor = preferences.edit()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun getDate(key: String): Date {
        return Date(getLong(key))
    }

    fun getDateFromString(key: String): Date {
        // A missing key yields the empty default, so the !! never fires; that empty string goes
        // straight to DateUtils.parseDateTime.
        val dateString = preferences.getString(key, "")!!
        return DateUtils.parseDateTime(dateString)
    }

    fun getDouble(key: String): Double {
        // Doubles live in a float slot, so they lose precision: 0.1 written by putDouble reads
        // back as about 0.10000000149.
        return preferences.getFloat(key, 0F).toDouble()
    }

    val selectedProduct: String
        get() = preferences.getString("selectedProduct", "")
                ?: ""

    fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    // 100000 marks a coordinate that has never been stored
    val lastLocation: Location?
        get() {
            val location = Location("")
            // Coordinates are read with getFloat, so "lat" and "long" must hold floats (as
            // putDouble writes); a long or string stored under either key makes getFloat throw
            // ClassCastException.
            location.latitude = preferences.getFloat("lat", 100000F).toDouble()
            location.longitude = preferences.getFloat("long", 100000F).toDouble()
            return if (location.latitude == 100000.0 || location.longitude == 100000.0) {
                null
            } else location
        }

    fun getLong(key: String): Long {
        return preferences.getLong(key, 0)
    }

    fun getString(key: String): String {
        return preferences.getString(key, "")
                ?: ""
    }

    fun putDate(key: String, date: Date) {
        putLong(key, date.time)
    }

    fun putProductList(productdataList: ArrayList<*>) {
        // Stores the list's toString text, e.g. a list of "a" and "b" becomes "[a, b]", so each
        // element appears as its own toString output.
        val json = productdataList.toString()
        putString("selectedProduct", json)
    }

    fun putDouble(key: String, d: Double) {
        editor.putFloat(key, d.toFloat())
        editor.commit()
    }

    fun putInt(key: String, i: Int) {
        editor.putInt(key, i)
        editor.commit()
    }

    fun putLong(key: String, l: Long) {
        editor.putLong(key, l)
        editor.commit()
    }

    fun putString(key: String, value: String) {
        editor.putString(key, value)
        editor.commit()
    }

    fun putBoolean(key: String, b: Boolean) {
        editor.putBoolean(key, b)
        editor.commit()
    }
}
