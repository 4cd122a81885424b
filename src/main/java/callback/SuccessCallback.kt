package callback

import app.kinds.Kind

/** Kind callback run on a request's success. Kind 20: the basic account's password is set; the success dialog's OK signs in with it (ClickDispatcher 17). Kind 23: the news article fetched by its id (extra) is shown as one handed in the extras is. Kind 22: the server took the home tab's subscription message (extra) as read; the bus tells the home list. */
class SuccessCallback(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    override fun call(value: Any?): Any? {
        if (kind == 22) return bus.EventBus.instance.post(app.event.OnSubscriptionMsgRead(extra as gov.alvavo.card.api.entity.SubscriptionMsg))
        if (kind == 20) {
            val view = (target as app.bill.ActivityTask).view
            view.getAnalytics().logEvent("signup_QRNumberSuccess_view", null)
            return view.showDialog(view.getString(gov.alvavo.card.R.string.qrcode_member_registration_successful), view.getString(gov.alvavo.card.R.string.basic_account_password_set),
                gov.alvavo.card.R.drawable.ic_check, app.click.ClickDispatcher(target, 17, extra))
        }
        if (kind == 23) {
            val activity = (target as gov.alvavo.card.mvp.presenter.DetailPagePresenter).view as gov.alvavo.card.activity.NewsDetailActivity
            activity.hideLoading()
            return activity.loadNewsDetail(value as gov.alvavo.card.api.entity.news.NewsDataItem)
        }
        return forward(value)
    }
}
