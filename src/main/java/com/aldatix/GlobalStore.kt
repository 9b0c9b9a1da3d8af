/*
 * Typed get and put pairs over one private SharedPreferences file named "globals". Each getter
 * returns the stored value or the caller's default, and each put saves with apply, so a read right
 * after it sees the new value while the disk write may still be pending.
 */
package com.aldatix

import android.content.Context
import android.content.SharedPreferences

/**
 * The app-wide key/value store ("globals"), kept in the app's SharedPreferences so values
 * survive a restart. Reached through EdafApplication.getGlobals().
 */
class GlobalStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("globals", Context.MODE_PRIVATE)

    /**
     * JvmOverloads lets Java callers leave out the default, which is then null here.
     */
    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? =
        preferences.getString(key, defaultValue)

    /**
     * Putting null removes the key, so a later getString returns the caller's default.
     */
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Reading a key stored under another type throws ClassCastException.
     */
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
