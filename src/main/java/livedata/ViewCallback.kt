package livedata

import gov.alvavo.card.fragment.coupon.MyPassListFragment
import io.reactivex.rxjava3.functions.Consumer

/** Error side of the pass list load: the list shows empty and loading ends. */
class ViewCallback(val fragment: MyPassListFragment, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        fragment.hideLoading()
        fragment.showOrders(emptyList<Any>())
    }
}
