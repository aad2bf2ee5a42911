package app.lifecycle

object EventBus {
    private val _events: gb.a_2<Any> = gb.a_2.h()
    /**
     * Exposed under the read-only type, so post() is the only way to emit.
     */
    val events: xa.a_2<Any> = _events

    fun post(event: Any) {
        _events.b(event)
    }
}
