package app.adapter

import app.kinds.Kind

class AdapterItemClickListener(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    /** A row's click: the adapter's ActionClickListener of the same kind, with the row's item. */
    override fun call(value: Any?): Any? = ActionClickListener(target, kind, extra).onClick(value as android.view.View)
}
