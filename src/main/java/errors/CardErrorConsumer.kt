package errors

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

/** Log-only error consumers of the card binding and contact editing requests. */
object CardErrorConsumer {
    @JvmField val BIND_ERROR = Consumer<Throwable> { Logger2.error(it) }
    @JvmField val EDIT_ERROR = Consumer<Throwable> { Logger2.error(it) }
}
