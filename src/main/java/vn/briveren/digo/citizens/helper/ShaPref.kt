/*
 * Reads and writes typed values in one private SharedPreferences file by key, and clears single
 * keys or the whole file. Every method opens the same file by name, so values written by one
 * method are visible to the others. Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package vn.briveren.digo.citizens.helper

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

object ShaPref {
    /**
     * The single preferences file name shared by every method here. Changing it would orphan all
     * values already stored.
     */
    private const val PREF_FILE = "vn.briveren.digo.citizens"

    fun setShaPrefString(context: Context, key: String, value: String?) {
        val settings: SharedPreferences =
            context.getSharedPreferences(PREF_FILE, MODE_PRIVATE)
        settings.edit().putString(key, value).apply()
    }

    fun setShaPrefInt(context: Context, key: String, value: Int) {
        val settings: SharedPreferences =
            context.getSharedPreferences(PREF_FILE, MODE_PRIVATE)
        settings.edit().putInt(key, value).apply()
    }

    fun setShaPrefLong(context: Context, key: String, value: Long) {
        val settings: SharedPreferences =
            context.getSharedPreferences(PREF_FILE, MODE_PRIVATE)
        settings.edit().putLong(key, value).apply()
    }

    fun setShaPrefBoolean(context: Context, key: String, value: Boolean) {
        val settings: SharedPreferences =
            context.getSharedPreferences(PREF_FILE, MODE_PRIVATE)
        settings.edit().putBoolean(key, value).apply()
    }

    /**
     * Returns null both when the context is null and when the key has no string stored.
     */
    fun getShaPrefString(context: Context?, key: String): String? {
        return context?.let {
            val prefs = it.getSharedPreferences(
                PREF_FILE,
                MODE_PRIVATE
            )
            prefs.getString(key, null)
        }
    }

    fun getShaPrefInt(context: Context, key: String, defValue: Int): Int {
        val prefs = context.getSharedPreferences(
            PREF_FILE,
            MODE_PRIVATE
        )
        return prefs.getInt(key, defValue)
    }

    fun getShaPrefLong(context: Context, key: String, defValue: Long): Long {
        val prefs = context.getSharedPreferences(
            PREF_FILE,
            MODE_PRIVATE
        )
        return prefs.getLong(key, defValue)
    }

    /**
     * A missing key reads as true, not false, so an unset flag behaves as if it were enabled.
     */
    fun getShaPrefBoolean(context: Context, key: String): Boolean {
        val prefs = context.getSharedPreferences(
            PREF_FILE,
            MODE_PRIVATE
        )
        return prefs.getBoolean(key, true)
    }

    /**
     * Removes every key in this file, not just the ones written by a particular caller.
     */
    fun clearShaPref(context: Context) {
        val prefs = context.getSharedPreferences(
            PREF_FILE,
            MODE_PRIVATE
        )
        prefs.edit().clear().apply()
    }

    fun clearSharedPreferenceByKey(context: Context, key: String) {
        val prefs = context.getSharedPreferences(
            PREF_FILE,
            MODE_PRIVATE
        )
        prefs.edit().remove(key).apply()
    }
}
