package submission

import app.dispatch6.CreateCasePresenter
import errors.ErrorHandlers
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import io.reactivex.rxjava3.functions.Consumer

class UploadFailureConsumer(
    @JvmField val request: CreateCaseRequest,
    @JvmField val fileNames: List<String?>,
    @JvmField val forced: Boolean,
    @JvmField val presenter: CreateCasePresenter
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Loading ends and the error is shown, as for a failed case creation.
        ErrorHandlers.forView(presenter.activity)(t)
    }
}
