/*
 * Reaches home as a returning user by writing the open count and rated flag straight into the
 * app_prefs shared preferences, then drives home's back button and the camera permission path.
 * Back shows the exit dialog when the user has rated or on open 5, and the rate dialog on open 4
 * when unrated. The rate dialog's submit then splits by stars: low ratings start a feedback-mail
 * chooser, high ones run the review flow, and both mark the user rated and close the task. click
 * avoids idling so an intent started for another app can still be read from the shadow
 * application.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.RatingBar
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
import dialog.ExitDialog
import dialogs.RateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.RateChecker

/** Jobs 15 (exit and rate from home's back) and 16 (go-to-settings after camera denials). */
@RunWith(RobolectricTestRunner::class)
class RateTest {

    /** A returning user on launch [open] (the splash counts this launch), on home. */
    private fun home(open: Int, rated: Boolean = false): AppWalk {
        // A fresh walk for each call, so each test gets its own app state.
        val walk = AppWalk()
        // commit writes synchronously, so the values are in place before launch reads them; open =
        // 4 stores 3, which the splash raises back to 4.
        walk.app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putInt("firstOpenApp", open - 1).putBoolean("isRated", rated).commit()
        // 4000 ms is longer than the three-second splash wait that StartTest measures.
        walk.launch().idle(4000)
        assertTrue(walk.current is HomeActivity)
        return walk
    }

    /** Clicks without idling, so a started outside intent stays in the queue. */
    private fun click(walk: AppWalk, id: String): Intent? {
        walk.view(id).performClick()
        // Takes the next started intent off the shadow queue; null when the click started nothing.
        return shadowOf(walk.app).nextStartedActivity
    }

    @Test
    fun backWhenRatedShowsExitDialogAndQuitClosesTask() {
        // Rated on open 4, so back shows the exit dialog instead of the rate dialog.
        val walk = home(open = 4, rated = true).tap("back")
        assertTrue(walk.dialog() is ExitDialog)
        val home = walk.current
        walk.tap("btn_quit_app")
        // Quitting finishes home itself, ending the task.
        assertTrue(home.isFinishing)
    }

    @Test
    fun backOnUnlistedOpenShowsExitDialogAndCancelStays() {
        val walk = home(open = 5).tap("back")
        assertTrue(walk.dialog() is ExitDialog)
        walk.tap("btn_cancel_quit_app")
        // Cancel dismisses the dialog and leaves home running.
        assertTrue(walk.dialog() == null)
        assertTrue(walk.current is HomeActivity)
    }

    private fun rate(stars: Float): Pair<AppWalk, Intent?> {
        val walk = home(open = 4).tap("back")
        // Open 4 and unrated, so back shows the rate dialog.
        assertTrue(walk.dialog() is RateDialog)
        (walk.view("ratingBar") as RatingBar).rating = stars
        // Pairs the walk with whatever intent submit started, or null.
        return walk to click(walk, "tvSubmit")
    }

    @Test
    fun lowRatingSendsFeedbackMailAndMarksRated() {
        val (walk, chooser) = rate(2f)
        // Two stars take the mail path, wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:"))
        // The rating goes into the mail data as a float, so 2 stars appear as "Rate : 2.0".
        assertTrue(mail.data.toString().contains("Rate : 2.0"))
        assertTrue(RateChecker.isRated(walk.app))
        // After sending feedback the top activity is finishing.
        assertTrue(walk.activities.last().isFinishing)
    }

    @Test
    fun highRatingRunsReviewFlowAndMarksRated() {
        val (walk, started) = rate(5f)
        assertEquals(null, started) // no feedback mail
        assertTrue(RateChecker.isRated(walk.app))
        // Play review cannot bind the Play Store here: the request completes without a review
        // and the task closes as on success.
        walk.idle(2000)
        assertTrue(walk.dialog() == null)
        assertTrue(walk.activities.last().isFinishing)
    }

    @Test
    fun notNowClosesTaskUnrated() {
        val walk = home(open = 4).tap("back")
        val home = walk.current
        walk.tap("btnNotNow")
        assertTrue(home.isFinishing)
        // Not now closes home but leaves the rated flag false, so the rate dialog can show again.
        assertFalse(RateChecker.isRated(walk.app))
    }

    @Test
    fun twoCameraDenialsOpenAppSettingsDialog() {
        // The denial count is process-wide and would otherwise keep denials from earlier tests in
        // the same JVM.
        utils.cameraDeniedCount = 0 // a fresh process
        val walk = home(open = 5)
        val home = walk.current
        fun denyCamera() {
            walk.tap("ivSwitchCamera")
            // The permission request home made, as recorded by the shadow activity.
            val request = shadowOf(home).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
            // The test delivers the denial to home itself, in place of the system prompt.
            home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
            walk.idle(500)
        }
        walk.tap("ivCamera")
        denyCamera()
        // One denial alone does not show the dialog that holds tvAgree.
        assertTrue(walk.dialog()?.findViewById<android.view.View>(R.id.tvAgree) == null)
        denyCamera()
        // After the second denial tvAgree exists; the !! fails the test if its click started
        // nothing.
        val settings = click(walk, "tvAgree")!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // A package URI naming this app, so the settings page opened is this app's details page.
        assertEquals("package:${walk.app.packageName}", settings.data.toString())
    }
}
