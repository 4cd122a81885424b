package callback

import gov.alvavo.card.api.entity.AccountTokenData
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.mvp.presenter.subscribe.SubscribePresenter
import gov.alvavo.card.mvp.presenter.subscribe.SubscribeReadHandler
import gov.alvavo.card.mvp.presenter.upgrade.IdCardUpgradeDataEditPresenter
import gov.alvavo.card.mvp.presenter.upgrade.IdCardUploadSuccessHandler
import gov.alvavo.card.mvp.presenter.vaccine.VaccineCertPresenter
import gov.alvavo.card.service.livedata.UserDataLiveData
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.Consumer

/**
 * Success end of a request, by what it was made for: the user data is stored and the caller told; a subscription
 * message is marked read; the vaccine authorisation opens its page; an upgraded account shows its success.
 */
class Step3ErrorAction(val target: Any?, val extra: Any?) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (val t = target) {
            is UserDataLiveData -> {
                t.setUser(value)
                (extra as () -> Unit)()
            }
            is SubscribePresenter -> {
                val msg = extra as SubscriptionMsg
                (value as Response<*, *>).defaultResponseHandler(t.view) { _: Any? ->
                    msg.hasRead = 1
                    SubscribeReadHandler(msg, t).invoke(null)
                }
            }
            is VaccineCertPresenter -> {
                t.view.hideLoading()
                t.view.openAuthPage(extra as android.net.Uri)
            }
            is Response<*, *> -> {
                val presenter = extra as IdCardUpgradeDataEditPresenter
                presenter.view.hideLoading()
                (value as Response<AccountTokenData, *>).defaultResponseHandler(presenter.view) { data: AccountTokenData? ->
                    IdCardUploadSuccessHandler(presenter).invoke(data!!)
                }
            }
        }
    }
}
