/*
 * Handles the save response for the address editor: the two-argument accept hides loading, and the
 * one-argument accept runs the default handler with EditAddressConsumer kind 1, which resets state
 * and closes the screen.
 */
package presenter

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse

import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

class EditAddressResponseConsumer(private val presenter: EditAddressInfoPresenter) : Consumer<CommonResponse>,
    BiConsumer<BasicResponse<Any>, Throwable> {
    override fun accept(data: CommonResponse) {
        data.defaultResponseHandler(presenter.activity, success = EditAddressConsumer(presenter, 1))
    }

    override fun accept(response: BasicResponse<Any>?, e: Throwable?) {
        presenter.activity.hideLoading()
    }
}
