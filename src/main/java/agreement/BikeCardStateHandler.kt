package agreement

import app.bill.ActivityStateObserver
import app.listeners.BaseActivity

class BikeCardStateHandler(@JvmField val presenter: ActivityStateObserver, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        presenter.user = (value as? model.UserDataHolder)?.user ?: value
        (presenter.activity as BaseActivity).hideLoading()
    }
}
