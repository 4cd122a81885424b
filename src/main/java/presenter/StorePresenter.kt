package presenter

typealias StorePresenter = coupon.ObserverPresenter
