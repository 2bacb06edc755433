/*
 * Persists single values and string sets through Android SharedPreferences. It opens a private
 * preferences file named after each key and stores the value under that same key, so every key
 * lives in its own file. Setters save with apply(), which writes to disk asynchronously. Getters
 * return the supplied default when the key is absent.
 */
package com.td.module_core.utils

import android.content.Context

/**
 *  存储帮助类
 *
 */
class SPUtil(private val mContext: Context) {

    /**
     * Passing null removes the key, so a later getString returns the default.
     */
    fun setString(key: String, value: String?) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, value).apply()

    /**
     * Reading a key with a getter of a different type than the one used to store it throws
     * ClassCastException.
     */
    fun getString(key: String, defaultValue: String = "") =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean = false) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(key, defaultValue)

    fun setInt(key: String, value: Int) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, value).apply()

    fun getInt(key: String, defaultValue: Int = 0) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, defaultValue)

    fun setStringSet(key: String,value:Set<String>) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putStringSet(key, value).apply()

    /**
     * An absent key yields a new empty HashSet rather than null.
     */
    fun getStringSet(key: String) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).getStringSet(key, hashSetOf<String>())

    fun setLong(key: String, value: Long) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putLong(key, value).apply()

    fun getLong(key: String, defaultValue: Long = 0L) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).getLong(key, defaultValue)

    fun setFloat(key: String, value: Float) =
        mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putFloat(key, value).apply()

    fun getFloat(key: String, defaultValue: Float = 0.0F): Float {
        return mContext.getSharedPreferences(key, Context.MODE_PRIVATE).getFloat(key, defaultValue)
    }

    /**
     * Only the entry is cleared; the preferences file named after the key stays on disk.
     */
    fun remove(key: String) = mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit().remove(key).apply()

}
