package presenter

typealias AccountPresenter = coupon.ObserverPresenter
