package reactive

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/** A task that completes once its work is done. */
interface CompletionHandler : CompletableOnSubscribe {
    fun handle(emitter: CompletableEmitter)

    override fun subscribe(emitter: CompletableEmitter) = handle(emitter)
}
