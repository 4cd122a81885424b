/*
 * Rx action that, when run, hands the stored case request to the presenter's createGalnoVikCase.
 */
package b6

import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import gov.alvavo.card.mvp.presenter.galnovik.GalnoVikUserDataPresenter
import io.reactivex.rxjava3.functions.Action

/** Every attachment is uploaded: the case is created. */
class UploadCompleteAction(
    val request: CreateCaseRequest,
    val uploaded: List<attachments.Attachment>,
    val presenter: GalnoVikUserDataPresenter
) : Action {
    override fun run() = presenter.createGalnoVikCase(request)
}
