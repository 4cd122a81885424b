/*
 * Wraps a click source so screens can throttle it and subscribe with four callbacks; each throttle
 * returns a new wrapper.
 */
package clicks

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit

/** A view's clicks (RxBinding's click source, under the name the Java screens construct), throttled and subscribed with four callbacks. */
class ClickObservable private constructor(private val source: Observable<Unit>) : Observable<Unit>() {
    constructor(view: View) : this(view.clicks())

    override fun subscribeActual(observer: Observer<in Unit>) = source.subscribe(observer)

    /**
     * throttleFirst passes the first click of each window and drops the rest: with 500 ms, clicks
     * at 0, 200 and 600 ms let 0 and 600 through.
     */
    fun throttle(window: Long, unit: TimeUnit) = ClickObservable(source.throttleFirst(window, unit))

    /**
     * The LambdaObserver is subscribed first, then returned as the Disposable that cancels it.
     */
    fun subscribe(onNext: Consumer<in Unit>, onError: Consumer<in Throwable>, onComplete: Action, onSubscribe: Consumer<in Disposable>): Disposable =
        LambdaObserver<Unit>(onNext, onError, onComplete, onSubscribe).also { subscribe(it) }
}
