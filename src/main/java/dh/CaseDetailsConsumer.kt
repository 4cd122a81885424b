package dh

import app.kinds.Kind
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/** Kind consumer of a case's details. */
class CaseDetailsConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null), CompletableOnSubscribe {
    constructor(target: Any?, kind: Int) : this(target, kind, null)
    override fun subscribe(emitter: CompletableEmitter) { call(emitter); emitter.onComplete() }
    override fun call(value: Any?): Any? = forward(value)
}
