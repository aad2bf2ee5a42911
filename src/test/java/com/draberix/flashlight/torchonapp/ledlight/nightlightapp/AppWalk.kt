package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Walks the app as a user would: starts the launcher and follows each started activity. */
class AppWalk {
    val app = RuntimeEnvironment.getApplication() as MyApplication
    val activities = mutableListOf<Activity>()
    val controllers = mutableListOf<ActivityController<out Activity>>()
    val current: Activity get() = activities.last { !it.isFinishing }

    fun launch(millis: Long = 4000): AppWalk {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(launcher).idle(millis)
    }

    fun start(intent: android.content.Intent): AppWalk {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controllers += Robolectric.buildActivity(cls, intent).setup()
        activities += controllers.last().get()
        return this
    }

    /** The app goes to the background: every activity of the walk is paused and stopped. */
    fun background(): AppWalk {
        controllers.forEach { it.pause().stop() }
        return idle(1000)
    }

    /** Advances the main looper, starting each activity the app asks for. */
    fun idle(millis: Long = 0): AppWalk {
        var left = millis
        do {
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.packageName == app.packageName) start(next)
            }
        } while (left > 0)
        return this
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun view(name: String): View {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return dialog()?.findViewById(id) ?: current.findViewById(id)
    }

    /** Taps the view with this id name (or the clickable row it sits in); "back" presses Back. */
    fun tap(name: String): AppWalk {
        if (name == "back") current.onBackPressed() else {
            var v = view(name)
            while (!v.isClickable && v.parent is View) v = v.parent as View
            v.performClick()
        }
        return idle(500)
    }
}
