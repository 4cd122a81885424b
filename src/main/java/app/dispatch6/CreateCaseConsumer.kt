package app.dispatch6

import android.app.Activity
import app.kinds.Kind
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse

/** Kind 0: the city's answer to a filed case; success announces the case and closes the form, a refusal shows the city's message. */
class CreateCaseConsumer(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        val presenter = target as? CreateCasePresenter ?: return forward(value)
        val activity = presenter.activity
        val response = value as BasicResponse<*>
        val reply = response.data as GalnoVikResponse<*>?
        if (response.status == 0 && reply?.apiStatus == 1) {
            val events = bus.RxBus.Holder.instance
            if (events.subject.hasObservers()) events.subject.onNext(mh.CaseCreatedEvent())
            // The centre reloads the member's draft too, as a saved draft has it do: a sent draft is offered no more.
            bus.EventBus2.post(app.event.RefreshDartEvent())
            activity.getAnalytics().logEvent("service_hellotaipeisubmit_view", null)
            activity.showDialog(activity.getString(R.string.case_create_success_title), activity.getString(R.string.case_create_success_content), R.drawable.ic_check) { _, _ ->
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        } else {
            activity.showErrorDialog(activity.getString(R.string.case_create_failed), reply?.message ?: response.reasonPhrase, -2, null, null)
        }
        return null
    }
}
