package ads.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.b_2
import androidx.privacysandbox.ads.adservices.topics.c_2
import fc.g_2
import fc.h0_2
import fc.v0_2
import h8.ListenableFuture

abstract class TopicsManagerFutures() {
    /**
     * Gets the topics asynchronously.
     */
    abstract fun getTopicsAsync(request: b_2): ListenableFuture<c_2>

    private class Api33Impl(
        private val mTopicsManager: TopicsManager
    ) : TopicsManagerFutures() {

        override fun getTopicsAsync(
            request: b_2
        ): ListenableFuture<c_2> {
            // Each call builds a new context, so no scope is shared between requests.
            val context = h0_2.a(v0_2.c())
            return f1.b_2.c(g_2.b(context) {
                mTopicsManager.a(request)
            })
        }
    }

    companion object Factory {
        /**
         * Returns null when TopicsManager.a.a gives none for this context; callers must check
         * before use.
         */
        @JvmStatic
        fun create(context: Context): TopicsManagerFutures? = TopicsManager.a.a(context)?.let { Api33Impl(it) }
    }
}
