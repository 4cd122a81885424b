/*
 * Lets an implementer emit one value through render: subscribe hands render the emitter's
 * onSuccess as its CardObserver.
 */
package rx

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

fun interface CardObserver {
    fun onSuccess(value: Any)
}

fun interface CompletionHandler : SingleOnSubscribe<Any> {
    fun render(observer: CardObserver)

    override fun subscribe(emitter: SingleEmitter<Any>) = render(emitter::onSuccess)
}
