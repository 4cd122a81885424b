package app.card

import app.bill.ActivityLifecycleTask
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

open class ApplyCardStep(val presenter: ActivityLifecycleTask?, val kind: Int) : Consumer<Any?>, BiConsumer<Any?, Any?> {
    override fun accept(value: Any?) {
        val activity = presenter?.activity ?: return
        activity.hideLoading()
        (value as? Response<*, *>)?.defaultResponseHandler(activity, "", { _: Any? -> })
    }

    override fun accept(result: Any?, error: Any?) {
        presenter?.activity?.hideLoading()
    }
}
