package ads.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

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
