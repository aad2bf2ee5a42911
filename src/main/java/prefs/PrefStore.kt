/*
 * A typed wrapper over one private SharedPreferences file, named app_prefs. Every getter and
 * setter goes through prefs, so init must have run first.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences; init must run (MyApplication.onCreate) before any get or put.
 */
class PrefStore {
    /**
     * Reading this before init throws UninitializedPropertyAccessException, because it is
     * lateinit.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    /**
     * apply writes to disk asynchronously, but a get right after it already sees the new value.
     */
    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    /**
     * def comes back when the key is absent; a key stored as another type makes the getter throw
     * ClassCastException.
     */
    fun getFloat(key: String, def: Float): Float = prefs.getFloat(key, def)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)
}
