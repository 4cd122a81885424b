/*
 * Handles a common response on the address editor: the two-argument accept hides loading, and the
 * one-argument accept runs the default handler with EditAddressConsumer kind 2 when kind is 1, and
 * kind 3 otherwise.
 */
package presenter

import gov.alvavo.card.api.entity.CommonResponse

import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

class CommonResponseConsumer(
    private val presenter: EditAddressInfoPresenter,
    private val kind: Int
) : BiConsumer<CommonResponse, Throwable>, Consumer<CommonResponse> {

        override fun accept(response: CommonResponse?, e: Throwable?) {
            presenter.activity.hideLoading()
        }

        override fun accept(data: CommonResponse) {
            when(kind) {
                1 -> {
                    // Kind 2 only runs resetState; kind 3 also clears the address and closes the
                    // screen.
                    data.defaultResponseHandler(presenter.activity, success = EditAddressConsumer(presenter, 2))
                }
                else -> {
                    data.defaultResponseHandler(
                        presenter.activity,
                        success = EditAddressConsumer(presenter, 3)
                    )
                }
            }

        }
    }
