package presenters

typealias CouponPresenter = gov.alvavo.card.mvp.presenter.coupon.PromotionUseCheckPresenter
