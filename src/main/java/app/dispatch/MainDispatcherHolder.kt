/*
 * Builds the main-thread dispatcher once from a main-looper Handler that createHandler makes
 * asynchronous where it can; if that throws, mainDispatcher stays null.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainDispatcherHolder {

    @Volatile
    private var choreographer: Choreographer? = null
    @JvmField
    val mainDispatcher: MainDispatcher? = try {
        HandlerContext(Looper.getMainLooper().createHandler(async = true))
    } catch (e: Throwable) {
        null
    }

    @JvmStatic
    fun Looper.createHandler(async: Boolean): Handler {
        if (!async) return Handler(this)
        // API 28+ reaches Handler.createAsync reflectively, and failures here are not caught
        // inside this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Asynchronous handler through the createAsync factory
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
        }
        // Below API 28 the constructor with an async flag is tried; if it is missing, a plain
        // Handler is returned.
        try {
            return Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType).newInstance(this, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Fallback to underlying
        }
        return Handler(this)
    }
}
