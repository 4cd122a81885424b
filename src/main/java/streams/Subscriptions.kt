package streams

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Subscribes a consumer to a one-shot request; an error goes to RxJava's global error handler. */
object Subscriptions {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribe(source: Single<*>, consumer: Consumer<*>, kind: Int): Disposable =
        (source as Single<Any?>).subscribe(consumer as Consumer<Any?>)
}
