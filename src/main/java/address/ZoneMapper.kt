package address

import app.agreement.LoadingView
import gov.alvavo.card.mvp.presenter.user.EditAddressInfoPresenter
import io.reactivex.rxjava3.functions.BiConsumer

class ZoneMapper(@JvmField val presenter: EditAddressInfoPresenter) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        (presenter.view as? LoadingView)?.hideLoading()
    }
}
