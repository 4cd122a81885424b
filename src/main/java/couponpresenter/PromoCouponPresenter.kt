package couponpresenter

import gov.alvavo.card.mvp.presenter.base.BasePresenter

/** Promotion coupon screen's presenter: loads once the first grant token arrives. */
open class PromoCouponPresenter : BasePresenter() {
    var isGrantTokenLoadInit = false
    val mCompositeDisposable get() = disposables
}
