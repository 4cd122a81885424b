package caseclick

import app.kinds.Kind

class CaseClickHandler(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? = forward(value)
}
