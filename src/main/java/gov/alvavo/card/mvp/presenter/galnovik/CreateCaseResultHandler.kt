/*
 * Turns the reply to a case-creation call into feedback for the user. A status of 1 publishes a
 * CaseCreatedEvent on the shared RxBus subject, logs an analytics event and shows a two-button
 * success dialog. Any other status shows an error dialog with the server's message.
 * createGalnoVikCase passes an instance to response.data?.let, so it runs only for responses that
 * carry data.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import bus.RxBus
import callbacks.ContactServiceDialogCallbacks
import gc.SuccessDialogListener
import mh.CaseCreatedEvent
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.CreateCaseResponse
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.pass.R
import listener.PrevPageListener

/**
 * Implemented as a function type so it can be handed straight to let. It reads the status from the
 * captured response rather than from the invoke argument; the two are the same object when it is
 * called from createGalnoVikCase.
 */
internal class CreateCaseResultHandler(
    private val response: BasicResponse<GalnoVikResponse<CreateCaseResponse>>,
    private val presenter: CreateGalnoVikCasePresenter
) : (GalnoVikResponse<CreateCaseResponse>) -> Unit {

    override fun invoke(result: GalnoVikResponse<CreateCaseResponse>) {
        // The !! holds on the path through response.data?.let, which never invokes this with null
        // data.
        val data = response.data!!
        // An API status of 1 means the case was created
        when (data.apiStatus) {
            1 -> {
                val rxBus = RxBus.Holder.instance
                val event = CaseCreatedEvent()
                // Only publish when someone is listening
                if (rxBus.subject.hasObservers()) {
                    rxBus.subject.onNext(event)
                }
                presenter.view.getAnalytics().logEvent("service_hellotaipeisubmit_view", null)
                // PrevPageListener and SuccessDialogListener both get the response and the
                // presenter so they can act after the dialog is closed.
                presenter.view.showTwoButtonDialog(
                    presenter.view.getString(R.string.case_create_success_title),
                    presenter.view.getString(R.string.case_create_success_content),
                    R.drawable.ic_check,
                    PrevPageListener(response, presenter),
                    SuccessDialogListener(presenter),
                    presenter.view.getString(R.string.case_search),
                    presenter.view.getString(R.string.confirm)
                )
            }
            else ->{
                // Any status other than 1 ends up here. If message is a nullable value that is
                // null, Kotlin's toString shows the text "null" in the dialog.
                presenter.view.showErrorDialog(
                    presenter.view.getString(R.string.case_create_failed),
                    data.message.toString(),
                    -2,
                    ContactServiceDialogCallbacks.DISMISS
                )
            }
        }
    }
}
