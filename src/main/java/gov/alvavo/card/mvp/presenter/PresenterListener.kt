package gov.alvavo.card.mvp.presenter

import app.kinds.Kind
import gov.alvavo.card.api.entity.VersionInfo

/** Pay screen's listener: 0 takes the update check's version, 2 the session-stopped event (log out, restart). */
class PresenterListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        val p = target as PayPresenter
        when (kind) {
            0 -> if (value is VersionInfo) p.handleUpdate(value)
            2 -> p.logoutAndRestart()
        }
        return Unit
    }
}
