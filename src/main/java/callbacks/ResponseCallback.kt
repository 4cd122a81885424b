package callbacks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.action.Hosts
import gov.alvavo.card.activity.fp.SetForgetPasswordActivity
import gov.alvavo.card.api.entity.fp.ResetTokenData
import ui.BaseView

/**
 * A response's success callback: a verified forget-password request (12) opens the new-password
 * step; an authorization change (20) closes its page; the others only end the loading.
 */
class ResponseCallback private constructor(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Unit {
    constructor(kind: Int) : this(kind, null, null)
    constructor(kind: Int, target: Any?) : this(kind, target, null)
    constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target, extra)

    override fun invoke(data: Any?) {
        val host = Hosts.of(target)
        when (kind) {
            12 -> if (data is ResetTokenData && host is Activity) {
                val bundle = Bundle().apply { putString("attestToken", extra as String?); putString("resetToken", data.resetToken) }
                host.startActivity(Intent(host, SetForgetPasswordActivity::class.java).putExtras(bundle))
                host.finish()
            }
            20 -> (host as? BaseView)?.finish()
            else -> Hosts.hideLoading(target)
        }
    }
}
