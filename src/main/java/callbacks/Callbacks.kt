package callbacks

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

/** RxJava's shared default callbacks under the names the Java screens use: missing-error handler, empty action, empty consumer. */
object Callbacks {
    @JvmField val ERROR_HANDLER: Consumer<Throwable> = Functions.ON_ERROR_MISSING
    @JvmField val EMPTY_ACTION: Action = Functions.EMPTY_ACTION
    @JvmField val EMPTY_CONSUMER: Consumer<Any?> = Functions.emptyConsumer()
}
