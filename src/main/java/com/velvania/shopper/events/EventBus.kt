package com.velvania.shopper.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app's one event bus: what a screen posts reaches every screen that listens for its class.
 * Kotlin calls `EventBus.post(..)`, Java `EventBus.INSTANCE.post(..)` or `EventBus.EventBusCompanion.post(..)`.
 */
class EventBus {

    companion object EventBusCompanion {

        @JvmField
        val INSTANCE: EventBusCompanion = this

        private val publisher = PublishSubject.create<Any>().toSerialized()

        fun publish(event: Any) = publisher.onNext(event)

        fun post(event: Any) = publish(event)

        fun send(event: Any) = publish(event)

        fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)

        fun <T> observe(eventType: Class<T>): Observable<T> = listen(eventType)
    }
}
