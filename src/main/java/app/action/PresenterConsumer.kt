package app.action

import app.listeners.HostView
import errors.ErrorHandlers
import gov.alvavo.card.activity.user.UserDataVerificationActivity
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.my.ResetPhoneTokenData
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

/**
 * A presenter's request callback: the request's loading ends, a failed response or an error is
 * shown on the presenter's screen (the screen's default handling).
 */
class PresenterConsumer private constructor(val kind: Int, val presenter: Any, val extra: Any?, val intFirst: Boolean) :
    Consumer<Any?>, BiConsumer<Any?, Any?> {
    constructor(kind: Int, presenter: Any) : this(kind, presenter, null, true)
    constructor(presenter: Any, kind: Int) : this(kind, presenter, null, false)
    constructor(presenter: Any, kind: Int, extra: Any?) : this(kind, presenter, extra, false)

    override fun accept(value: Any?) {
        if (presenter is app.bill.ActivityLifecycleTask && presenter.activity is UserDataVerificationActivity && value is Response<*, *> && (kind == 10 || kind == 3)) {
            // The phone-number screen: 10 the code was sent (its reset token kept, the code field
            // opened), 3 the number was confirmed (the user data is fetched again, as EditDataHandler4 does, so the
            // screens that show the user show the new number; then the screen closes).
            val screen = presenter.activity
            screen.hideLoading()
            value.defaultResponseHandler(screen, "", { data ->
                if (kind == 10) {
                    presenter.extra = (data as ResetPhoneTokenData).resetPhoneNoToken
                    screen.binding.secondInput.editText.isEnabled = true
                } else {
                    val userData = presenter.source as gov.alvavo.card.service.livedata.UserDataLiveData
                    screen.showLoading()
                    userData.refreshUser({ screen.hideLoading(); screen.finish() }, userData.defaultErrorHandle(screen))
                }
            })
            return
        }
        Hosts.hideLoading(presenter)
        val host = Hosts.of(presenter)
        if (kind == 22 && value is gov.alvavo.card.api.entity.BasicResponse<*>) return codeSent(host as gov.alvavo.card.activity.register.IdCardAuthStep3Activity, value)
        when (value) {
            is Throwable -> ErrorHandlers.forView(host)(value)
            is Response<*, *> -> if (host is HostView) value.defaultResponseHandler(host, "", {})
        }
    }

    override fun accept(t1: Any?, t2: Any?) = Hosts.hideLoading(presenter)

    /** 22: the ID-card sign-up's contact code was sent to extra (a phone number or an e-mail address); its account token is kept for the check, and the code can be entered. */
    private fun codeSent(screen: gov.alvavo.card.activity.register.IdCardAuthStep3Activity, response: gov.alvavo.card.api.entity.BasicResponse<*>) =
        response.defaultResponseHandler(screen, "", { data: Any? ->
            (presenter as app.bill.ActivityLifecycleTask).payload = (data as gov.alvavo.card.api.entity.AccountTokenData).accountToken
            screen.binding.btnNext.isEnabled = true
            if ((extra as String).contains("@")) screen.showMessageDialog(screen.getString(gov.alvavo.card.R.string.send_email_text), screen.getString(gov.alvavo.card.R.string.send_email_content), gov.alvavo.card.R.drawable.ic_check)
            else screen.showMessageDialog(screen.getString(gov.alvavo.card.R.string.send_mms_text), "", gov.alvavo.card.R.drawable.ic_check)
        })
}
