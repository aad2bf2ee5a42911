package ads.topics

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlin.coroutines.cancellation.CancellationException

abstract class TopicsManagerFutures() {
    /**
     * Gets the topics asynchronously.
     */
    abstract fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    private class Api33Impl(
        private val mTopicsManager: TopicsManager
    ) : TopicsManagerFutures() {

        override fun getTopicsAsync(
            request: GetTopicsRequest
        ): ListenableFuture<GetTopicsResponse> {
            // Each call builds a new scope, so none is shared between requests.
            val scope = CoroutineScope(Dispatchers.Main)
            return scope.async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    companion object Factory {
        /**
         * Returns null when TopicsManager.obtain gives none for this context; callers must check
         * before use.
         */
        @JvmStatic
        fun create(context: Context): TopicsManagerFutures? = TopicsManager.obtain(context)?.let { Api33Impl(it) }
    }
}

/**
 * Completes the future with the deferred's result. The library's own adapter of this name is
 * internal to it, so the same bridge is written here.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        "Deferred.asListenableFuture"
    }
