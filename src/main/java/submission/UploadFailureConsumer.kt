package submission

import app.dispatch6.CreateCasePresenter
import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest
import io.reactivex.rxjava3.functions.Consumer

class UploadFailureConsumer(
    @JvmField val request: CreateCaseRequest,
    @JvmField val fileNames: List<String?>,
    @JvmField val forced: Boolean,
    @JvmField val presenter: CreateCasePresenter
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.activity.hideLoading()
        t.printStackTrace()
    }
}
