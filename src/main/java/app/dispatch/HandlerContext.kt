/*
 * A coroutine dispatcher over an Android Handler: work is posted to the handler's looper, and
 * delays become postDelayed calls that resume the coroutine there. If the handler refuses a post,
 * the coroutine's job is cancelled and the block is sent to Dispatchers.IO instead.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutine work by posting it to handler. The immediate variant runs in place when already
 * on the handler's looper.
 */
class HandlerContext private constructor(
    private val handler: Handler,
    private val invokeImmediately: Boolean
) : MainDispatcher() {

    constructor(handler: Handler) : this(handler, false)

    /**
     * The immediate twin returns itself as its own immediate, so building it does not recurse.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, true)

    /**
     * For example, the immediate variant called on the handler's own thread returns false, and the
     * coroutine continues in place; the plain variant always posts.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) cancelOnRejection(context, block)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // postDelayed adds the delay to the current uptime, so this cap keeps that sum from
        // overflowing.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            // If the delay is cancelled, its pending resume is removed from the handler.
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            cancelOnRejection(continuation.context, block)
        }
    }

    /** The looper has quit: the job is cancelled and the block finishes elsewhere. */
    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '$this' was closed"))
        Dispatchers.IO.dispatch(context, block)
    }

    override fun toString(): String = handler.toString() + if (invokeImmediately) ".immediate" else ""

    private companion object {
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
