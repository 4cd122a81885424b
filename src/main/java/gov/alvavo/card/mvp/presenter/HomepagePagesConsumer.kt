/*
 * Handles the homepage event-guide pages response by running the response's default handling
 * against the presenter's fragment, with an ActionLambda built with 21.
 */
package gov.alvavo.card.mvp.presenter

import app.util.callback.ActionLambda
import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.PagesResponse

class HomepagePagesConsumer(
    val presenter: HomepagePresenter
) : ResultConsumer, PairConsumer {

    override fun accept(value: Any?) = accept(value as PagesResponse<*>)
    fun accept(response: PagesResponse<*>) {
        response.defaultResponseHandler(presenter.fragment, null, ActionLambda(response, 21, presenter))
    }

    /**
     * Ignores both arguments and only shows the fragment's loading state.
     */
    fun accept(response: CommonResponse?, e: Throwable?) {
        presenter.fragment.showLoading()
    }

    override fun accept(first: Any?, second: Any?) = accept(first as? CommonResponse, second as? Throwable)
}
