package presenters

typealias EnterAmountPresenter = gov.alvavo.card.mvp.presenter.coupon.EnterCouponAmountPresenter
