package pages

import android.content.Intent
import app.kinds.Kind
import coupon.ObserverPresenter
import gov.alvavo.card.activity.user.DeactivateAccountSuccessActivity
import gov.alvavo.card.api.entity.BasicResponse

/** Kind 3: the account is suspended; the success screen gets the contact the code went to and the disabled-account token. */
class ResponseAction(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? {
        if (kind != 3) return forward(value)
        val presenter = extra as ObserverPresenter
        val activity = presenter.activity
        activity.startActivity(Intent(activity, DeactivateAccountSuccessActivity::class.java)
            .putExtra("account", presenter.store).putExtra("token", (target as BasicResponse<*>).data as String?))
        activity.finish()
        return Unit
    }
}
