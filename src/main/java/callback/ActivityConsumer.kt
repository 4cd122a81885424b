package callback

import app.event.NavChangedEvent
import bus.EventBus2
import gov.alvavo.card.activity.user.StartPageSettingActivity
import io.reactivex.rxjava3.functions.Consumer

/** An activity's stream consumer; kind 27 stores the chosen start page and tells the settings screen; kind 1, the subscription list's subscribe button, opens the subscription settings page (ActionHandler 1). */
class ActivityConsumer(val kind: Int, val activity: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (kind == 1) return app.webview.ActionHandler(1, activity!!).accept(value ?: Unit)
        if (kind == 27) {
            val page = when (value) {
                2131363400 -> "service"
                2131363396 -> "coupon"
                2131363394 -> "card"
                2131363399 -> "payment"
                else -> "home"
            }
            val a = activity as StartPageSettingActivity
            a.presenter.preferences.edit().putString("default_nav_page", page).apply()
            a.presenter.selectedId = value as? Int ?: a.presenter.selectedId
            EventBus2.post(NavChangedEvent())
        }
    }
}
