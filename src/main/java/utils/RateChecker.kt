package utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * Stores the picked language and whether the app was rated. check(context) applies the saved
 * language to the context's resources; screens and dialogs call it before building their views.
 */
object RateChecker {
    private const val KEY_LANGUAGE = "language"
    private const val KEY_RATED = "isRated"

    val instance: RateChecker
        get() = this

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** The saved language code, or the default locale's when none was saved. */
    fun getLanguage(context: Context): String =
        prefs(context).getString(KEY_LANGUAGE, null) ?: Locale.getDefault().language

    fun setLanguage(context: Context, code: String) {
        prefs(context).edit().putString(KEY_LANGUAGE, code).apply()
        check(context)
    }

    fun getCurrentLanguageCode(context: Context): String = getLanguage(context)

    fun isRated(context: Context): Boolean = prefs(context).getBoolean(KEY_RATED, false)

    fun setRated(context: Context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply()
    }

    fun canRate(context: Context): Boolean = !isRated(context)

    /** Called once the review flow has been shown: the app counts as rated. */
    fun showRate(activity: Activity) = setRated(activity)

    @Suppress("DEPRECATION")
    fun check(context: Context) {
        val code = prefs(context).getString(KEY_LANGUAGE, null) ?: return
        val locale = Locale(code)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
