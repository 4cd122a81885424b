/*
 * Reacts to a create-case response. On a success status it logs the payload, posts a case-created
 * event on the shared bus and shows a two-button dialog whose listeners receive the response and
 * the presenter. Any other status leaves the view unchanged here.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import logging.Logger
import gc.SuccessDialogListener
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.pass.R
import ij.OneArgFunction
import mh.CaseCreatedEvent
import of.CaseSearchListener
import bus.RxBus

class CreateCaseSuccessHandler(private val presenter: GalnoVikUserDataPresenter): OneArgFunction<Any?, Unit> {
    override fun invoke(holder: Any?) {
        val response = holder as GalnoVikResponse<*>
        // an apiStatus of 1 marks a successful response
        if (response.apiStatus == 1) {
            Logger.log("data:" + response.data)
            val eventBus = RxBus.Holder.instance.eventBus
            val event = CaseCreatedEvent()
            // The event is posted only while the bus reports itself registered. The dialog is
            // shown in either case.
            if (eventBus.isRegistered()) {
                eventBus.post(event)
            }
            presenter.view.run {
                val title = getString(R.string.case_create_success_title)
                val content = getString(R.string.case_create_success_content)
                showTwoButtonDialog(title, content, -2, CaseSearchListener(response, presenter),
                        SuccessDialogListener(presenter), getString(R.string.case_search),
                        getString(R.string.confirm))
            }
        }
    }
}
