/*
 * Drives the language screens through AppWalk under Robolectric: the first-run list reached from
 * the launcher, the intro pager that follows a save, and the language screen opened from settings.
 * The helpers read the language RecyclerView's rows by their visible name and radio state, so
 * tests pick and check languages as a user sees them. A choice is checked in three places: the
 * value RateChecker stores, the first locale of the current activity's configuration, and the JVM
 * default Locale. Tests change that default, so restoreLocale puts back the value captured when
 * the instance was built.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.language.LanguageActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.language.LanguageStartActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.SettingActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.splash.IntroActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.RateChecker
import java.util.Locale

/** Jobs 2, 3 and 13: first-run language, intro, language from settings. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /**
     * JUnit builds a new instance for each test method, so this holds the default as it was before
     * that test's body ran.
     */
    private val startLocale = Locale.getDefault()

    /**
     * Runs after every test, so German set by one test, or French set by a save, does not carry
     * into later tests in the same JVM.
     */
    @After
    fun restoreLocale() = Locale.setDefault(startLocale)

    /**
     * Only rows the RecyclerView currently holds as child views are seen; a language that is not
     * laid out cannot be found by row or checked.
     */
    private fun rows(walk: AppWalk) = (walk.view("rcv_lang_start") as RecyclerView).children.toList()
    /**
     * Matches on displayed text such as "French", not on a language code.
     */
    private fun name(row: View) = row.findViewById<TextView>(R.id.tvLanguageName).text.toString()
    /**
     * first throws when no row shows that name, so a missing language fails the test at the
     * lookup.
     */
    private fun row(walk: AppWalk, language: String) = rows(walk).first { name(it) == language }
    /**
     * Names of every row whose radio is ticked; a one-element list proves a single selection.
     */
    private fun checked(walk: AppWalk) =
        rows(walk).filter { it.findViewById<RadioButton>(R.id.rbLanguage).isChecked }.map(::name)

    /**
     * Read from walk.current, so it reflects whichever screen is on top, e.g. "fr" once the intro
     * opens after the French save.
     */
    private fun locale(walk: AppWalk) = walk.current.resources.configuration.locales[0].language

    /** First open: the launcher reaches the first-run language screen; French, save. */
    private fun toIntro(): AppWalk {
        val walk = AppWalk().launch()
        assertTrue(walk.current is LanguageStartActivity)
        // Clicking the row only selects it; nothing is stored until iv_right is tapped.
        row(walk, "French").performClick()
        // tap returns the walk, so callers get it positioned on whatever screen the save opened.
        return walk.tap("iv_right")
    }

    @Test
    fun firstRunPickFrenchAndSaveOpensIntroInFrench() {
        val walk = toIntro()
        assertTrue(walk.current is IntroActivity)
        assertEquals("fr", RateChecker.getLanguage(walk.app))
        assertEquals("fr", locale(walk))
        assertEquals("fr", Locale.getDefault().language)
    }

    @Test
    fun firstRunSaveWithoutPickShowsToastAndStays() {
        val walk = AppWalk().launch()
        walk.tap("iv_right")
        // With no row picked, saving shows the please_choose_a_language text as the latest toast.
        assertEquals(walk.app.getString(R.string.please_choose_a_language), ShadowToast.getTextOfLatestToast())
        assertTrue(walk.current is LanguageStartActivity)
        // No intent was started at all, which is stronger than the same activity merely staying on
        // top.
        assertEquals(null, shadowOf(walk.app).peekNextStartedActivity())
    }

    @Test
    fun firstRunListPutsDeviceLanguageFirstOnce() {
        // Set before launch so the list is built with German as the device language.
        Locale.setDefault(Locale.GERMAN)
        val names = AppWalk().launch().let { rows(it) }.map(::name)
        // German is moved to the head; the next four keep the list's own order.
        assertEquals(listOf("German", "English", "China", "French", "Hindi"), names.take(5))
        // Equal to its distinct form only if German is not listed a second time further down.
        assertEquals(names.distinct(), names)
    }

    @Test
    fun introNextMovesPagesAndLastButtonOpensHome() {
        val walk = toIntro()
        val pager = walk.view("view_pager2") as ViewPager2
        // A page indicator counts as lit when its drawable was inflated from ic_intro_s.
        fun lit(id: String) = shadowOf((walk.view(id) as ImageView).drawable).createdFromResId == R.drawable.ic_intro_s
        assertTrue(lit("iv_circle_01") && !lit("iv_circle_02"))
        walk.tap("btnNext")
        // Pager indexes start at zero, so one tap moves from page 0 to page 1.
        assertEquals(1, pager.currentItem)
        assertTrue(!lit("iv_circle_01") && lit("iv_circle_02"))
        walk.tap("btnNext")
        assertEquals(2, pager.currentItem)
        // On the last page the third bottom bar replaces the one used by pages one and two.
        assertEquals(View.VISIBLE, walk.view("view_bottom_3").visibility)
        assertEquals(View.GONE, walk.view("view_bottom_1_2").visibility)
        // The idle gives the move to home time to run before the check.
        walk.tap("tvNext").idle(1000)
        assertTrue(walk.current is HomeActivity)
        assertTrue(AppPrefs.getPrefStore().getBoolean("isFinishIntro", false))
    }

    @Test
    fun introBackClosesTheApp() {
        val walk = toIntro()
        walk.tap("back")
        assertTrue(walk.activities.all { it.isFinishing })
    }

    @Test
    fun settingsLanguageMarksCurrentAndPickGoesHomeApplied() {
        RateChecker.setLanguage(MyApplication.appContext, "de")
        // Together with a stored language this launch skips the first-run screen and lands on
        // home.
        AppPrefs.setFirstOpenApp(4)
        val walk = AppWalk().launch()
        assertTrue(walk.current is HomeActivity)
        walk.tap("ivSetting").idle(1000)
        assertTrue(walk.current is SettingActivity)
        walk.tap("ctnLanguage")
        assertTrue(walk.current is LanguageActivity)
        assertEquals(listOf("German"), checked(walk))
        row(walk, "English").performClick()
        // Lets the list rebind so the radio states reflect the new pick.
        walk.idle(100)
        assertEquals(listOf("English"), checked(walk))
        walk.tap("checked").idle(1000)
        assertTrue(walk.current is HomeActivity)
        assertEquals("en", RateChecker.getLanguage(walk.app))
        assertEquals("en", locale(walk))
    }

    @Test
    fun settingsLanguageConfirmWithoutPickKeepsStoredLanguage() {
        // Stored before launch; confirming with no new pick must leave exactly this value.
        RateChecker.setLanguage(MyApplication.appContext, "in")
        AppPrefs.setFirstOpenApp(4)
        val walk = AppWalk().launch()
        walk.tap("ivSetting").idle(1000).tap("ctnLanguage")
        assertTrue(walk.current is LanguageActivity)
        walk.tap("checked").idle(1000)
        assertTrue(walk.current is HomeActivity)
        assertEquals("in", RateChecker.getLanguage(walk.app))
    }
}
