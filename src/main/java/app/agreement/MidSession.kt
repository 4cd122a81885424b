/*
 * RxJava error consumer that passes each Throwable to Logger2.error; INSTANCE is shared.
 */
package app.agreement

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

class MidSession : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger2.error(error)
    }

    companion object {
        @JvmField val INSTANCE = MidSession()
    }
}
