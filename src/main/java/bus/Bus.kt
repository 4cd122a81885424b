/*
 * Every Bus subclass and object reads the same subject, so an event posted through any of them
 * reaches the subscribers of all of them. The many methods are aliases over post, hasObservers and
 * ofType.
 */
package bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Created once at file level, so each new Bus instance reuses this subject rather than making its
 * own.
 */
private val shared: PublishSubject<Any> = PublishSubject.create()

/** The app's event bus: every bus name and instance posts to and reads from one subject. */
open class Bus {
    @JvmField val subject: PublishSubject<Any> = shared
    val service get() = subject
    val target get() = subject
    val observable: Observable<Any> get() = subject
    val eventBus: Bus get() = this
    fun post(event: Any) = subject.onNext(event)
    fun send(event: Any) = post(event)
    fun log(event: Any) = post(event)
    fun isRegistered() = subject.hasObservers()
    fun emitIfActive(event: Any) { if (subject.hasObservers()) post(event) }
    // Passes on only events that are instances of type, including subclasses, already cast to it.
    fun <T : Any> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)
    fun <T : Any> listen(type: Class<T>) = toObservable(type)
    fun <T : Any> ofType(type: Class<T>) = toObservable(type)
    fun <T : Any> events(type: Class<T>) = toObservable(type)
    inline fun <reified T : Any> observe() = toObservable(T::class.java)
    fun dispatch(event: Any) = post(event)
    fun hasSubscribers() = subject.hasObservers()
    fun <T : Any> observe(type: Class<T>) = toObservable(type)
}
