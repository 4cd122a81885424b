/*
 * Adapts several kinds of source to one Observable, with kind choosing how subscribeActual drives
 * the observer. The sources are clicks on a View or MaterialCardView, text changes of a TextView,
 * a Single or SingleSource, an array, an Iterable, or another ObservableSource passed straight
 * through. The two secondary constructors set kinds 0 and 1, while other kinds come from the
 * primary constructor, and source must have the type that its kind casts to. The view, text, array
 * and iterable paths call onSubscribe before emitting, and the array and iterable loops recheck
 * disposal between items.
 */
package app.ui.observable

import android.view.View
import android.widget.TextView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.ObservableSource
import app.textchange.TextViewTextChangeEvent
import app.textchange.TextViewTextChangeListener
import app.threading.MainThreadCheck
import io.reactivex.rxjava3.exceptions.Exceptions
import com.google.android.material.card.MaterialCardView
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import rxstub.ObservableFromArray
import rxstub.ObservableFromIterable
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromPublisher
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscriber
import java.util.Objects

class SourceObservable(private val kind: Int,private val source: Any) : Observable<Any>() {
    constructor(view: View) : this(0, view)

    constructor(view: TextView) : this(1, view)

    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            0 -> {
                // Nothing is wired up unless requireMainThread returns true. The disposable goes
                // to onSubscribe before the listener is set, so the observer holds it before any
                // click arrives.
                if(MainThreadCheck.requireMainThread(observer)) {
                    val v = source as View
                    val listener = ViewClickDisposable(v, observer)
                    observer!!.onSubscribe(listener)
                    v.setOnClickListener(listener)
                }
            }
            1 -> {
                val view = source as TextView
                val watcher = TextViewTextChangeListener(view, observer as Observer<TextViewTextChangeEvent>)
                observer!!.onSubscribe(watcher)
                view.addTextChangedListener(watcher)
		val text = view.getText()
                // Emits the current text once at subscription, with the three numeric fields set
                // to 0, so subscribers see the starting value without typing.
                observer.onNext(TextViewTextChangeEvent(view, text,0,0,0))
            }
            2 -> {
                val o = io.reactivex.rxjava3.internal.operators.observable.ObservableSubscriber(observer)
                (source as SingleSource<Any?>).subscribe(o)
            }
            3 -> {
                val array = source as Array<Any?>
                val ios: ObservableFromArray.FromArrayDisposable<Any> = ObservableFromArray.FromArrayDisposable(observer, array)
                observer!!.onSubscribe(ios)
                // In fusion mode the downstream pulls items through the disposable itself, so this
                // push loop is skipped.
                if (ios!!.fusionMode) {
                    return
                }

                val n: Int = array.size
                for (i in 0 until n) {
                    if (ios.disposed) {
                        return
                    }
                    val value = array.get(i)
                    // A null element ends the stream with an error that names its index; for [a,
                    // null] the observer gets a, then the error for index 1, and no completion.
                    if (value == null) {
                        ios.downstream.onError(NullPointerException("The element at index " + i + " is null"))
                        return
                    }
                    ios.downstream.onNext(value)
                }
                // Disposal during the last onNext suppresses onComplete.
                if (ios.disposed) {
                    return
                }
                ios.downstream.onComplete()
            }
            4 -> {
                val o = ObservableSubscriber(observer)
                (source as Single<Any?> as SingleSource<Any?>).subscribe(o)
            }
            5 -> {
                val iterable = source as Iterable<Any>
                val it: Iterator<Any>
                val hasNext: Boolean
                // Creating the iterator or calling the first hasNext can throw. Non-fatal errors
                // go to the observer through EmptyDisposable.error, and an empty iterable
                // completes at once.
                try {
                    it = iterable.iterator()
                    hasNext = it!!.hasNext()
                } catch (exc: Throwable) {
                    Exceptions.throwIfFatal(exc)
                    EmptyDisposable.error(exc, observer!!)
                    return
                }
                if (!hasNext) {
                    EmptyDisposable.complete(observer)
                    return
                }
                val ios = ObservableFromIterable.IterableDisposable(observer, it)
                observer.onSubscribe(ios)
                if (ios!!.fusionMode) {
                    return
                }
                while (true) {
                    if (ios.disposed) {
                        return
                    }

                    // Each pass fetches one item, rejects null, emits the item, rechecks disposal
                    // and then asks hasNext. Any non-fatal throw from the iterator becomes onError
                    // and ends the loop.
                    var v: Any? = null
                    try {
                        v = ios!!.it.next()
                        v = Objects.requireNonNull(v, "The iterator returned a null value")
                    } catch (exc: Throwable) {
                        Exceptions.throwIfFatal(exc)
                        ios.downstream.onError(exc)
                        return
                    }

                    ios.downstream.onNext(v)
                    if (ios.disposed) {
                        return
                    }

                    val b: Boolean
                    try {
                        b = ios.it.hasNext()
                    } catch (exc: Throwable) {
                        Exceptions.throwIfFatal(exc)
                        ios.downstream.onError(exc)
                        return
                    }

                    // Completion is sent only when the iterator is exhausted and the observer has
                    // not disposed.
                    if (!b) {
                        if (!ios.disposed) {
                            ios.downstream.onComplete()
                        }
                        break
                    }
                }
            }
            6 -> {
                val o = io.reactivex.rxjava3.internal.operators.single.SingleToObservable.create<Any>(observer)
                // The bare cast lets Kotlin smart-cast source to Single for the next line.
                source as Single<Any>
                source.subscribe(o)
            }
            7 -> {
                (source as ObservableSource<Any>).subscribe(observer)
            }
            else -> {
                // This path works like kind 0, but v is a MaterialCardView, so the
                // MaterialCardView constructor of ViewClickDisposable is chosen.
                if(MainThreadCheck.requireMainThread(observer)) {
                    val v = source as MaterialCardView
                    val listener = ViewClickDisposable(v, observer)
                    observer.onSubscribe(listener)
                    v.setOnClickListener(listener)
                }
            }
        }
    }
}
