package reactive

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.util.concurrent.Callable

/** A task that emits one value; run as a callable it hands that value back directly. */
interface CardSubscriber : SingleOnSubscribe<Any>, Callable<Any> {
    override fun call(): Any = Single.create(this).blockingGet()
}
