package agreement

import android.widget.TextView
import app.bill.ActivityStateObserver
import app.listeners.BaseActivity
import gov.alvavo.card.activity.card.ApplyBikeCardActivity

class BikeCardStateHandler(@JvmField val presenter: ActivityStateObserver, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        presenter.user = (value as? model.UserDataHolder)?.user ?: value
        // The bike form's phone row shows the phone its tap opens the editor on.
        (presenter.user as? gov.alvavo.card.api.entity.my.User)?.let { ((presenter.activity as ApplyBikeCardActivity).binding.tvTitle as TextView).text = it.phoneNo }
        (presenter.activity as BaseActivity).hideLoading()
    }
}
