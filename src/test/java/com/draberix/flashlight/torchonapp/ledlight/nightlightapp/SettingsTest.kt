/*
 * Reaches the settings screen as a returning user and checks its rows: the timer picker sheet,
 * sound switch, share, rate, privacy policy and language. The timer picker is a TimerPickerDialog
 * fragment; sheet finds the one showing in the current activity's fragment manager, and sheetView
 * looks up its views by resource name. Device.setUp with one strength level sends the torch
 * through setTorchMode, so the shadow CameraManager records its state and the timer test can read
 * the torch back at home. walk is set only in openSettings, so every helper needs that call first.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.content.Intent
import android.hardware.camera2.CameraManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.about.PolicyActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.language.LanguageActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.SettingActivity
import dialogs.RateDialog
import dialogs.TimerPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.RateChecker

/** Settings and the privacy policy, reached from home's settings button. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Reading it before openSettings throws UninitializedPropertyAccessException.
     */
    private lateinit var walk: AppWalk

    /** A returning user: the splash routes to home; then the settings button. */
    private fun openSettings(): AppWalk {
        walk = AppWalk()
        // Stored as 5, so the splash counts this launch as the sixth, an open that routes to home.
        AppPrefs.setFirstOpenApp(5)
        Device.setUp(walk.app, maxStrength = 1) // torch by setTorchMode, which Robolectric records
        walk.launch()
        assertTrue(walk.current is HomeActivity)
        // The idle lets the settings screen start before the check that it is on top.
        walk.tap("ivSetting").idle(1500)
        assertTrue(walk.current is SettingActivity)
        return walk
    }

    /**
     * null when no picker is showing, and also when more than one is.
     */
    private fun sheet() = (walk.current as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<TimerPickerDialog>().singleOrNull { it.dialog?.isShowing == true }

    /**
     * The id is looked up by name at runtime; sheet()!! fails the test if no picker is open.
     */
    private fun <T : View> sheetView(name: String): T =
        sheet()!!.requireDialog().findViewById(walk.app.resources.getIdentifier(name, "id", walk.app.packageName))

    /**
     * True while the torch of Device.CAMERA_ID is on, as the shadow camera manager recorded it.
     */
    private fun torchOn() = shadowOf(walk.app.getSystemService(CameraManager::class.java)).getTorchMode(Device.CAMERA_ID)

    /**
     * Resource id the switch drawable was inflated from, used to tell the on and off icons apart.
     */
    private fun soundIcon() = shadowOf((walk.view("ivGrantSound") as ImageView).drawable).createdFromResId

    @Test
    fun timerPickerSavesMinutesAndSecondsShownAsMmSsAndHomeTurnsTorchOffAfterIt() {
        openSettings().tap("llTimer")
        sheetView<NumberPicker>("numPickerM").value = 2
        sheetView<NumberPicker>("numPickerS").value = 5
        sheetView<View>("tvAgree").performClick()
        walk.idle(500)
        // Agreeing dismisses the sheet, so none is left showing.
        assertNull(sheet())
        // Both parts are padded to two digits, so 2 and 5 show as "02:05".
        assertEquals("02:05", (walk.view("tvTimerValue") as TextView).text.toString())
        assertEquals(2, AppPrefs.getTimerMin())
        assertEquals(5, AppPrefs.getTimerSecond())
        // Opened again, the picker starts from the saved time.
        walk.tap("llTimer")
        assertEquals(2, sheetView<NumberPicker>("numPickerM").value)
        assertEquals(5, sheetView<NumberPicker>("numPickerS").value)

        // Agrees again with the saved 2:05 unchanged before leaving settings.
        sheetView<View>("tvAgree").performClick()
        walk.idle(500).tap("back")
        assertTrue(walk.current is HomeActivity)
        walk.tap("img_off_view")
        assertTrue(torchOn())
        // The timer is 2 min 5 s, i.e. 125,000 ms: at 124,000 ms the torch is still on, and after
        // 2,000 more, 126,000 in all, it is off.
        walk.idle(124_000)
        assertTrue(torchOn())
        walk.idle(2_000)
        assertFalse(torchOn())
    }

    @Test
    fun timerPickerShowingOnRotationIsRestoredAndStillSaves() {
        openSettings().tap("llTimer")
        // Recreating through the last controller stands for a rotation; the activity returned is a
        // new instance.
        val settings = walk.controllers.last().recreate().get() as FragmentActivity
        walk.idle(500)
        // single demands exactly one picker fragment after the restore, neither lost nor doubled.
        val restored = settings.supportFragmentManager.fragments.filterIsInstance<TimerPickerDialog>().single()
        restored.requireDialog().findViewById<NumberPicker>(R.id.numPickerM).value = 7
        restored.requireDialog().findViewById<View>(R.id.tvAgree).performClick()
        // Read right after the click, without idling, so the value is saved during the click
        // itself.
        assertEquals(7, AppPrefs.getTimerMin())
    }

    @Test
    fun soundSwitchFlipsStoredValueAndIconOncePerTapAlsoAfterThePicker() {
        openSettings()
        // Sound starts on for a fresh install.
        assertTrue(AppPrefs.isPlaySound())
        assertEquals(R.drawable.ic_siwtch_on, soundIcon())
        walk.tap("ivGrantSound")
        assertFalse(AppPrefs.isPlaySound())
        assertEquals(R.drawable.ic_siwtch_off, soundIcon())
        // Closing the picker sets the switch's listener again: a tap still flips once.
        walk.tap("llTimer")
        sheetView<View>("tvAgree").performClick()
        // The idle lets the sheet close before the second tap on the switch.
        walk.idle(500).tap("ivGrantSound")
        assertTrue(AppPrefs.isPlaySound())
        assertEquals(R.drawable.ic_siwtch_on, soundIcon())
    }

    @Test
    fun shareStartsSendChooserWithStoreLink() {
        openSettings().view("ctlShare").performClick()
        // The share click started a chooser, taken off the shadow queue.
        val chooser = shadowOf(walk.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text ends with id= and this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${walk.app.packageName}"))
    }

    @Test
    fun rateWithThreeStarsOrFewerSendsFeedbackMail() {
        openSettings().tap("ctlRate")
        assertTrue(walk.dialog() is RateDialog)
        (walk.view("ratingBar") as RatingBar).rating = 3f
        walk.view("tvSubmit").performClick()
        val mail = shadowOf(walk.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:"))

        // The idle lets the dialog close and the settings screen refresh its rows.
        walk.idle(500)
        assertTrue(RateChecker.isRated(walk.app))
        // Once rated, the rate row is hidden.
        assertEquals(View.GONE, walk.view("ctlRate").visibility)
    }

    @Test
    fun rateWithMoreStarsMarksRatedAndHidesRow() {
        openSettings().tap("ctlRate")
        (walk.view("ratingBar") as RatingBar).rating = 4f
        // Four stars is above the mail range; the user is still marked rated.
        walk.tap("tvSubmit")
        assertTrue(RateChecker.isRated(walk.app))
        assertEquals(View.GONE, walk.view("ctlRate").visibility)
    }

    @Test
    fun privacyOfflineShowsNoInternetViewOnlineLoadsPolicyAddress() {
        // Switched offline after settings opens and before the privacy row is tapped.
        Device.setOnline(openSettings().app, false)
        walk.tap("ctrPrivacy")
        assertTrue(walk.current is PolicyActivity)
        assertEquals(View.VISIBLE, walk.view("ln_no_internet").visibility)
        assertEquals(View.GONE, walk.view("web_view").visibility)
        // No page was loaded while offline.
        assertNull(shadowOf(walk.view("web_view") as WebView).lastLoadedUrl)

        walk.tap("ivBack")
        assertTrue(walk.current is SettingActivity)
        Device.setOnline(walk.app, true)
        walk.tap("ctrPrivacy")
        assertEquals(View.GONE, walk.view("ln_no_internet").visibility)
        val url = shadowOf(walk.view("web_view") as WebView).lastLoadedUrl
        // The URL is passed as the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.startsWith("https://") && url.contains("Privacy"))
    }

    @Test
    fun languageRowShowsSavedLanguageAndOpensLanguageScreen() {
        // Stored before openSettings so the row reads it when settings opens.
        RateChecker.setLanguage(RuntimeEnvironment.getApplication(), "fr")
        assertEquals("French", (openSettings().view("tvLanguage") as TextView).text.toString())
        walk.tap("ctnLanguage")
        assertTrue(walk.current is LanguageActivity)
    }
}
