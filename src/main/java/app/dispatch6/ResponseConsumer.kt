/*
 * Handles a submission response for the presenter. In branch 0 the response goes to
 * defaultResponseHandler, with a CaseSubmitCallback of branch 0 as the success action. Any other
 * branch checks status and body here itself.
 */
package app.dispatch6

import bus.EventBus2
import app.event.ExceptDialogListener
import logging.LoggerHolder
import functional.ResultConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse

class ResponseConsumer(
    private val host: CreateCasePresenter,
    private val branch: Int
) : ResultConsumer {

    override fun accept(response: Any) {
        when (branch) {
            0 -> {
                response as BasicResponse<GalnoVikResponse<*>>
                host.apply {
                    response.defaultResponseHandler(activity, onSuccess = CaseSubmitCallback(response, this, 0))
                }
            }
            else -> {
                response as BasicResponse<*>
                // Only status 0 with a body whose apiStatus is 1 logs, posts ExceptDialogListener
                // and finishes the activity; any other response leaves the screen open with no
                // feedback.
                if (response.status == 0) {
                    val body = response.data as GalnoVikResponse<*>?
                    if (body != null && body.apiStatus == 1) {
                        LoggerHolder.logger.i()
                        EventBus2.instance.post(ExceptDialogListener())

                        host.activity.finish()
                    }
                }
            }
        }
    }
}
