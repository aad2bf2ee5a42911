package app.dispatch

import fc.p0_2
import fc.w0_2
import fc.y1_2
import mb.CoroutineContext

/**
 * Sealed, so subclasses such as HandlerContext are declared in this package and module.
 */
sealed class MainDispatcher : y1_2(), p0_2 {

    // Uses the interface's default timeout handling
    override fun h(timeMillis: Long, block: Runnable, context: CoroutineContext): w0_2 {
        // Delegates unchanged to the inherited implementation.
        return super.h(timeMillis, block, context)
    }
}
