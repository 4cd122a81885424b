package coupon

typealias CouponsMapPresenter = gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter
