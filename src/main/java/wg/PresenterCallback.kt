package wg

import gov.alvavo.card.api.entity.feedback.FeedbackCategory
import gov.alvavo.card.mvp.presenter.FeedbackPresenter
import io.reactivex.rxjava3.functions.Consumer

/** The feedback screen's request results: 0 and 2 end loading, 1 shows the categories, 3 confirms the sent feedback. */
class PresenterCallback(val presenter: FeedbackPresenter, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0, 2 -> presenter.view.hideLoading()
            1 -> FeedbackPresenter.OnCategoriesLoaded(presenter).invoke(value as List<FeedbackCategory>?)
            3 -> FeedbackPresenter.OnSendSuccess(presenter).invoke(null)
        }
    }
}
