/*
 * post pushes any object into a PublishSubject; subscribers of events or listen receive only
 * events posted after subscribing.
 */
package app.lifecycle

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object EventBus {
    private val _events: PublishSubject<Any> = PublishSubject.create()
    val events: Observable<Any> = _events

    val instance: EventBus
        get() = this

    fun post(event: Any) {
        _events.onNext(event)
    }

    fun listen(): Observable<Any> = events
}
