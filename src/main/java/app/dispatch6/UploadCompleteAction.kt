/*
 * When run, keeps only the non-null file names as the request's attachments (["a.jpg", null]
 * becomes ["a.jpg"]), then submits through submitDartCase if forced is true, otherwise through
 * submitCase.
 */
package app.dispatch6

import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import io.reactivex.rxjava3.functions.Action

class UploadCompleteAction(
    @JvmField val request: CreateCaseRequest,
    @JvmField val fileNames: List<String?>,
    @JvmField val forced: Boolean,
    @JvmField val presenter: CreateCasePresenter
) : Action {
    override fun run() {
        request.attchments = fileNames.filterNotNull()
        if (forced) presenter.submitDartCase(request) else presenter.submitCase(request)
    }
}
