package app.core

import app.kinds.Kind

/** Kind callback for case, search and map steps; [fragment] is the captured owner (the map callback reads it). */
class OnCaseStatusConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    constructor(target: Any?, model: Any?, owner: Any?) : this(target, -1, owner) { this.model = model }
    var model: Any? = null
    val fragment: Any? get() = target
    val marker: Any? get() = extra
    override fun call(value: Any?): Any? = forward(value)
    /** Kind 8 is the session component's grant-token provider: the token live data of the live data manager it holds. */
    override fun get(): Any? = if (kind == 8) ((extra as javax.inject.Provider<*>).get() as gov.alvavo.card.service.livedata.LiveDataManager).grantTokenLiveData else call(null)
}
