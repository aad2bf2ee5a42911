package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Sealed, so subclasses such as HandlerContext are declared in this package and module.
 */
@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : MainCoroutineDispatcher(), Delay {

    // Uses the interface's default timeout handling
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        // Delegates unchanged to the inherited implementation.
        return super.invokeOnTimeout(timeMillis, block, context)
    }
}
