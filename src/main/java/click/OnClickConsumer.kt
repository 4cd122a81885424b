package click

import gov.alvavo.card.fragment.coupon.CouponsMapInfoFragment
import io.reactivex.rxjava3.functions.Consumer

/** The store map card's buttons: 0 opens the store's promotion details, 1 its coupons. */
class OnClickConsumer(private val fragment: CouponsMapInfoFragment, private val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (kind == 0) fragment.presenter.openStoreDetail() else fragment.presenter.openCoupons()
    }
}
