/*
 * Exercises four library pieces outside any screen: the main-dispatcher holder, the
 * CoroutineExceptionHandler found through ServiceLoader, the Topics futures wrapper and the
 * PickerView colour wheel. Robolectric's main looper is advanced by hand, so each test decides
 * exactly when posted work and delayed resumes run. The Topics test reaches the wrapper's inner
 * implementation by reflection and feeds it a fake TopicsManager, checking both a normal answer
 * and a failure passed through the future.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.Topic
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import ads.topics.TopicsManagerFutures
import app.dispatch.AndroidExceptionHandler
import app.dispatch.MainDispatcherHolder
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.PickerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.ServiceLoader
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/** Jobs 20-22: topics futures, the main-looper dispatcher and exception handler, the colour wheel. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * Application context used both to ask for a Topics wrapper and to build the picker.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun mainDispatcherRunsOnMainLooperWithDelays() {
        // Written by the coroutine on the main looper and read by the test thread only after join
        // and idle calls.
        val steps = mutableListOf<String>()
        val mainThread = Looper.getMainLooper().thread
        val worker = Thread {
            // Launched from a worker thread, so the test shows the dispatcher hands work to the
            // main looper rather than running it on the caller.
            CoroutineScope(MainDispatcherHolder.mainDispatcher!!).launch {
                steps += if (Thread.currentThread() === mainThread) "main" else "other"
                delay(500)
                steps += "after delay"
            }
        }
        worker.start(); worker.join()
        assertTrue(steps.isEmpty()) // posted, not run on the worker
        // Runs the posted start: the coroutine records "main" and then suspends at delay(500).
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("main"), steps)
        // 499 ms is one short of the delay, so the resume is not yet due and steps is unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(499, TimeUnit.MILLISECONDS)
        assertEquals(listOf("main"), steps)
        // 499 + 1 = 500 ms reaches the delay, so the resume runs and adds "after delay".
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf("main", "after delay"), steps)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun exceptionHandlerIsFoundAndLeavesExceptionToThreadHandlerOnApi35() {
        // The same ServiceLoader lookup kotlinx coroutines uses for global handlers, over the
        // handler class's own class loader.
        val found = ServiceLoader.load(CoroutineExceptionHandler::class.java,
            CoroutineExceptionHandler::class.java.classLoader).toList()
        assertTrue(found.any { it is AndroidExceptionHandler })
        val boom = IllegalStateException("boom")
        val caught = mutableListOf<Throwable>()
        // Unconfined runs the body at once inside launch, so the throw happens on the worker
        // thread, and GlobalScope adds no handler of its own.
        val worker = Thread { GlobalScope.launch(Dispatchers.Unconfined) { throw boom } }
        // Installed before start so it is in place when the exception reaches the thread.
        worker.setUncaughtExceptionHandler { _, e -> caught += e }
        worker.start(); worker.join()
        // Exactly one delivery, and the same instance, shows the exception reached the thread
        // handler once and unwrapped.
        assertEquals(1, caught.size)
        assertSame(boom, caught[0])
    }

    @Test
    fun topicsFuturesNullWithoutManagerElseCompletesWithManagersAnswer() {
        // In this test environment no Topics manager is available, so the factory gives null.
        assertNull(TopicsManagerFutures.create(context))

        val answer = GetTopicsResponse(listOf(Topic(1, 2, 10010)))
        val failure = IllegalStateException("no topics")
        // Chooses its result by SDK name: "bad" throws the prepared failure, anything else returns
        // the prepared answer.
        val manager = object : TopicsManager() {
            override suspend fun getTopics(request: GetTopicsRequest): GetTopicsResponse =
                if (request.adsSdkName == "bad") throw failure else answer
        }
        // The nested class is loaded by its binary name and its constructor opened, so the wrapper
        // logic runs against the fake manager.
        val impl = Class.forName("ads.topics.TopicsManagerFutures\$Api33Impl")
            .getDeclaredConstructor(TopicsManager::class.java)
            .apply { isAccessible = true }.newInstance(manager) as TopicsManagerFutures

        val ok = impl.getTopicsAsync(GetTopicsRequest("sdk", false))
        val bad = impl.getTopicsAsync(GetTopicsRequest("bad", false))
        // Idled before get so any completion posted to the main looper has run; each get still
        // waits at most one second.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(answer, ok.get(1, TimeUnit.SECONDS))
        // The manager's exception arrives as the ExecutionException's cause; if get returned
        // normally the value is null and assertSame fails.
        val error = try { bad.get(1, TimeUnit.SECONDS); null } catch (e: ExecutionException) { e.cause }
        assertSame(failure, error)
    }

    /**
     * Native graphics make the wheel's bitmap hold real pixels for the touch to sample.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun touchOnPickerViewTakesPixelUnderFinger() {
        val picker = PickerView(context)
        // Measured and laid out at exactly 200 by 200 so the wheel has a size and centre (100,
        // 100) before any touch.
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 200, 200)

        fun touch(x: Float, y: Float): String {
            val t = SystemClock.uptimeMillis()
            val event = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)
            // The picker must report a down event as handled whether or not it lands on the wheel.
            assertTrue(picker.onTouchEvent(event))
            event.recycle()
            return picker.colorString
        }
        // the placeholder wheel is one pink disc: a touch inside takes its pixel
        assertEquals("#ffffff", picker.colorString)
        // (170, 100) is 70 px right of the centre, well inside a disc 100 px in radius.
        assertEquals("#e91e63", touch(170f, 100f))
        // a corner is outside the wheel: the colour stays
        picker.colorString = "#000000"
        // (5, 195) is about 134 px from the centre, since the square root of 95² + 95² is about
        // 134.35, so it lies outside the disc.
        assertEquals("#000000", touch(5f, 195f))
        // The stored touch point was not moved to the rejected corner.
        assertFalse(picker.touchPoint.x == 5f)
    }
}
