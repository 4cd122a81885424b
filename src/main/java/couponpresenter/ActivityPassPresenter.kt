package couponpresenter

typealias ActivityPassPresenter = coupon.PassWebLauncher
