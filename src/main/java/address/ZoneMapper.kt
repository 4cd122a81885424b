/*
 * Ends the edit-address screen's loading whenever the zone request finishes, with success or
 * error.
 */
package address

import io.reactivex.rxjava3.functions.BiConsumer
import presenter.EditAddressInfoPresenter

class ZoneMapper(@JvmField val presenter: EditAddressInfoPresenter) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        presenter.view.hideLoading()
    }
}
