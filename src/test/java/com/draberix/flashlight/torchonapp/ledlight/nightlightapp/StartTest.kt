/*
 * Launches the app from its launcher intent with a chosen open count and network state, and checks
 * what the splash does: where it routes, how remote config falls back to XML defaults, and how ad
 * unit ids are filled from an ads API served by a local MockWebServer. The server starts when the
 * test instance is built, and ApiService.baseUrl points at it before any launch; stop shuts it
 * down after each test. waitFor idles the main looper and also sleeps, so work on background
 * threads gets real time to answer. The last test checks that sending the app to the background
 * turns the torch off and stores pauseApp.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.hardware.camera2.CameraManager
import android.view.View
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ApiService
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.language.LanguageStartActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main.HomeActivity
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.splash.SplashActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start (jobs 1, 18, 19) from the launcher: routing, remote config, the ads API, no-fill ads, background. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Started in the initializer so its URL exists before any launch reads ApiService.baseUrl;
     * JUnit builds a new instance, and so a new server, for every test.
     */
    private val server = MockWebServer().apply { start(); ApiService.baseUrl = url("/").toString() }
    private val walk = AppWalk()

    @After
    fun stop() = server.shutdown()

    /** Opens the app for the [open]th time from the launcher, online or not, and idles [ms]. */
    private fun open(open: Int, online: Boolean = false, ms: Long = 0): AppWalk {
        // Stored one lower because the splash counts the launch, e.g. open(4) stores 3.
        AppPrefs.setFirstOpenApp(open - 1)
        Device.setOnline(walk.app, online)
        // The !! fails the test if the package has no launcher activity.
        val launcher = walk.app.packageManager.getLaunchIntentForPackage(walk.app.packageName)!!
        return walk.start(launcher).idle(ms)
    }

    /** Idles until [done], letting the app's background threads (HTTP, Firebase) answer. */
    private fun waitFor(done: () -> Boolean) {
        // Never fails by itself: after at most 100 rounds of 100 ms looper time and 50 ms real
        // sleep, about 5 s of real time, the caller's assertions report the outcome.
        repeat(100) { if (!done()) { walk.idle(100); Thread.sleep(50) } }
    }

    /**
     * %02d pads n to two digits, so builtIn(1) ends in 01 and builtIn(6) in 06.
     */
    private fun builtIn(n: Int) = "ca-app-pub-0000000000000000/00000000%02d".format(n)

    @Test
    fun offlineFirstOpenGoesToLanguageAfterThreeSecondsWithoutAdRequest() {
        // At 2900 ms the splash is still showing; 200 ms more reaches 3100, past the three-second
        // mark.
        open(1, ms = 2900)
        assertTrue(walk.current is SplashActivity)
        walk.idle(200)
        assertTrue(walk.current is LanguageStartActivity)
        // Offline, the splash sends nothing to the ads API.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun openListedInShowLanguageGoesToLanguageOtherOpensHome() {
        // Open 2 appears in show_language and goes to the language screen; open 4 does not and
        // goes home.
        assertTrue(open(2, ms = 3100).current is LanguageStartActivity)
        assertTrue(open(4, ms = 3100).current is HomeActivity)
        // The stored count is the launch number, 4.
        assertEquals(4, AppPrefs.getFirstOpenApp())
    }

    @Test
    fun remoteConfigFallsBackToXmlDefaultsAfterFailedFetch() {
        // Seeded with values unlike the defaults, so each later assertion proves the field was
        // overwritten.
        RemoteConfig.show_language = arrayListOf("9")
        RemoteConfig.interval_between_interstitial = 99
        RemoteConfig.rate_aoa_inter_splash = arrayListOf()
        RemoteConfig.open_splash = false
        RemoteConfig.show_intro = true
        open(4)
        // The interval leaving 99 signals that the fallback has run.
        waitFor { RemoteConfig.interval_between_interstitial != 99L }
        assertEquals(listOf("1", "2", "3"), RemoteConfig.show_language)
        assertEquals(20L, RemoteConfig.interval_between_interstitial)
        assertEquals(listOf("30", "70"), RemoteConfig.rate_aoa_inter_splash)
        assertTrue(RemoteConfig.open_splash)
        assertFalse(RemoteConfig.show_intro)
    }

    @Test
    fun apiIdsGoFirstAndWithNoFillTheSplashReachesHomeWithAdViewsHidden() {
        // Three units, the third with a name the app does not know.
        server.enqueue(MockResponse().setBody("""[
            {"unit_order":1,"unit_name":"open_splash","unit_id":"api-open"},
            {"unit_order":2,"unit_name":"banner_collapsible","unit_id":"api-banner"},
            {"unit_order":3,"unit_name":"unknown_unit","unit_id":"api-unknown"}]"""))
        open(4, online = true)
        waitFor { walk.current is HomeActivity }
        // The splash asked the ads API at /ads.
        assertEquals("/ads", server.takeRequest().path)
        // The API id goes first and the built-in id follows as a fallback.
        assertEquals(listOf("api-open", builtIn(1)), ConstantIdAds.listIdOpenSplash)
        assertEquals(listOf("api-banner", builtIn(6)), ConstantIdAds.listIdBannerCollapsible)
        // The API gave no native-home unit, so only the built-in id is listed.
        assertEquals(listOf(builtIn(7)), ConstantIdAds.listIdNativeHome)
        // Every ArrayList field of ConstantIdAds is read by reflection, so the unknown id is shown
        // to be in none of them.
        val all = ConstantIdAds::class.java.declaredFields.filter { it.type == ArrayList::class.java }
            .flatMap { it.isAccessible = true; it.get(ConstantIdAds) as List<*> }
        assertFalse("api-unknown" in all)
        val splash = walk.activities.first()
        // With no fill, the splash's banner is hidden.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.banner).visibility)
        // Home asks for its collapsible banner and native ad; with no fill both hide.
        walk.idle(500)
        // The container stays visible while the banner inside it is hidden.
        assertEquals(View.VISIBLE, walk.view("rlBanner").visibility)
        assertEquals(View.GONE, walk.view("banner").visibility)
        assertEquals(View.GONE, walk.view("fr_ads_main").visibility)
    }

    @Test
    fun emptyFailedOrUnreachableApiFallsBackToBuiltInIds() {
        // Queued responses are served in order: the first launch gets an empty list, the second a
        // 500, and the third finds the server closed.
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(MockResponse().setResponseCode(500))
        for (case in listOf("empty", "500", "closed")) {
            // Shut down so the third launch's request cannot connect at all.
            if (case == "closed") server.shutdown()
            open(4, online = true)
            waitFor { walk.current is HomeActivity }
            assertTrue(case, walk.current is HomeActivity)
            // The case name is the message, so a failure shows which answer broke the fallback.
            assertEquals(case, listOf(builtIn(1)), ConstantIdAds.listIdOpenSplash)
        }
    }

    @Test
    fun backgroundTurnsFlashOffAndStoresPauseApp() {
        Device.setUp(walk.app, maxStrength = 1) // one strength level: plain torch mode
        // On home, tapping img_off_view turns the torch on.
        open(4, ms = 3100).tap("img_off_view")
        val cameras = shadowOf(walk.app.getSystemService(CameraManager::class.java))
        assertTrue(HomeActivity.isFlashOn && cameras.getTorchMode(Device.CAMERA_ID))
        walk.background()
        // Both the app's flag and the shadow torch must be off after the move to the background.
        assertFalse(HomeActivity.isFlashOn || cameras.getTorchMode(Device.CAMERA_ID))
        // The background move also stores pauseApp as true.
        assertTrue(AppPrefs.getPrefStore().getBoolean("pauseApp", false))
    }
}
