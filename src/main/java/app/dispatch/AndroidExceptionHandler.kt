/*
 * Coroutine exception handler that, only on Android 8.0–8.1, passes each exception to the thread
 * pre-handler found by reflection and caches that lookup in a volatile field.
 */
package app.dispatch

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class AndroidExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Holds this object until the first lookup, then the Method or null, so the reflective search
     * runs once and a failed search is never retried.
     */
    @Volatile
    private var preHandler: Any? = this // `this` is used as NONE

    private fun findPreHandler(): Method? {
        var result = preHandler
        // if has not been found yet
        if (result === this) {
            // find the preHandler
            result = try {
                val m = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                // A non-public or non-static method counts as absent, because it is invoked with a
                // null receiver.
                val ok = Modifier.isPublic(m.modifiers) && Modifier.isStatic(m.modifiers)
                if (ok) m else null
            } catch (e: Throwable) {
                null
            }
            // replace preHandler with the found value (even is it was not found)
            preHandler = result
        }
        return result as Method?
    }


    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On any other API level this handler does nothing with the exception.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) { // Android 8.0 - 8.1

            val preHandler = findPreHandler()
            val uncaughtExceptionHandler =
                if(preHandler!=null)preHandler.invoke(null) as? Thread.UncaughtExceptionHandler else null

            uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exception)

        }
    }
}
