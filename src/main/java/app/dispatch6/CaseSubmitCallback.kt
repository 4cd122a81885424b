/*
 * Turns the outcome of a case submission into feedback on the presenter's activity. The branch
 * given at construction picks one of two flows, and the apiStatus of the captured response decides
 * within each. Status 1 posts a CaseSubmittedEvent before any dialog, and other statuses end in an
 * error dialog showing the server message. In the non-zero branch, success also logs an analytics
 * event, may send a Dart request whose subscription goes into the presenter's disposables, and
 * opens a text-entry dialog.
 */
package app.dispatch6

import bus.EventBus2
import app.click.ClickDispatcher
import app.dialog.handlers.DismissListener
import app.event.FirstPageEvent as CaseSubmittedEvent
import app.galnovik.view.DispatchCallback
import app.common.callback.ResultCallback
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.DartRequest
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse

class CaseSubmitCallback(
    private val response: BasicResponse<GalnoVikResponse<*>>,
    private val host: CreateCasePresenter,
    private val branch: Int
) : ResultCallback {

    override fun invoke(data: Any?): Any {
        // data must be a GalnoVikResponse or the cast throws; every decision below reads only the
        // response captured at construction.
        val apiResponse = data as GalnoVikResponse<*>
        when (branch) {
            0 -> {
                // response.data is asserted non-null, so a BasicResponse without a body throws
                // here before any dialog appears.
                val statusCode = response.data!!.apiStatus
                // Inside apply, this is the presenter, so ButtonBinding(this, 0) receives host
                // rather than this callback.
                host.apply {
                    when {
                        statusCode == 1 -> {
                            // The event is posted before the dialog opens, so it is sent whatever
                            // the user then does with the dialog.
                            EventBus2.instance.post(CaseSubmittedEvent())
                            activity.showIconDialog(
                                context.getString(2131951991),
                                context.getString(2131951990),
                                2131231061,
                                ButtonBinding(this, 0),
                                activity.getString(2131951944)
                            )
                        }
                        else -> {
                            // In branch 0 every status other than 1, including 0, ends here with
                            // the raw server message.
                            activity.showDialog(
                                errorTitle = activity.getString(2131951866),
                                errorMsg = response.data!!.message.toString(),
                                -2,
                                DismissListener(17)
                            )
                        }
                    }
                }
            }
            else -> {
                val statusCode = response.data!!.apiStatus
                host.apply {
                    when {
                        // Unlike branch 0, status 0 gets its own dialog, with a string resource on
                        // the line above the server message; statuses other than 0 and 1 reach the
                        // plain error dialog below.
                        statusCode == 0 -> {
                            activity.showDialog(
                                errorTitle = activity.getString(2131951866),
                                errorMsg = context.getString(2131952317) + "\n" + response.data!!.message,
                                -2,
                                DismissListener(17)
                            )
                        }
                        statusCode == 1 -> {
                            EventBus2.instance.post(CaseSubmittedEvent())
                            activity.analytics.logEvent("service_hellotaipeisubmit_view", null)
                            // The Dart request is sent only when dartData is set, and it asserts
                            // that accountData.hashMbrId is non-null.
                            if (dartData != null) {
                                val dartSingle = caseApi.postDart(DartRequest(accountData.hashMbrId!!))
                                // Operator 3 applies the mapping callback, operator 0 the scheduler
                                val mapped = rxstub.SingleOp(
                                    dartSingle,
                                    3,
                                    DispatchCallback(29, this)
                                )
                                // Results are observed on the Android main thread, and the
                                // subscription is stored in the presenter's disposables.
                                val observer = rxstub.SingleOp(mapped, 0, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(MidSession.onSuccess, MidSession.onError)
                                disposables.add(observer)
                            }

                            // Opens right after the subscription is made, whether or not the Dart
                            // request was sent.
                            activity.showEnterTextDialog(
                                title = activity.getString(2131951868),
                                message = activity.getString(2131951867),
                                drawableRes = 2131231061,
                                callback = ClickDispatcher(response, 7, this),
                                confirmCallback = ButtonBinding(this, 1),
                                hint = activity.getString(2131951881),
                                buttonTitle = activity.getString(2131951944)
                            )
                        }
                        else -> {
                            activity.showDialog(
                                errorTitle = activity.getString(2131951866),
                                errorMsg = response.data!!.message.toString(),
                                -2,
                                DismissListener(17)
                            )
                        }
                    }
                }
            }
        }
        return Unit
    }
}
