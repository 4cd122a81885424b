/*
 * Handles the agreement request's result on AgreementActivity. It hides loading, then lets
 * defaultResponseHandler route the response, with an AgreementResultHandler of kind 0 wrapping the
 * lifecycle task as its callback.
 */
package consumers

import app.bill.ActivityLifecycleTask
import gov.alvavo.card.activity.AgreementActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.mvp.presenter.AgreementResultHandler
import io.reactivex.rxjava3.functions.Consumer

class ResponseConsumer(val kind: Int, val task: ActivityLifecycleTask) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val response = value as BasicResponse<*>
        val activity = task.activity as AgreementActivity
        activity.hideLoading()
        response.defaultResponseHandler(activity, null, AgreementResultHandler(task, 0))
    }
}
