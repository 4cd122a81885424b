package app.core

import app.kinds.Kind

/** Kind callback for case, search and map steps; [fragment] is the captured owner (the map callback reads it). */
class OnCaseStatusConsumer(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    constructor(target: Any?, model: Any?, owner: Any?) : this(target, -1, owner) { this.model = model }
    var model: Any? = null
    val fragment: Any? get() = target
    val marker: Any? get() = extra
    override fun call(value: Any?): Any? = forward(value)
    /** The search box's button (SearchActivity): the query is submitted as the keyboard's search key and SearchSubmitListener do. */
    override fun accept(t: Any?) {
        val presenter = model
        if (presenter is app.agreement2.SearchHistoryPresenter) app.listeners.SearchSubmitListener(presenter, target as gov.alvavo.card.view.text.DataRightBtnInputLayout, extra as app.listeners.SearchActivity, 4).onViewSelected(target as android.view.View)
        else call(t)
    }
}
