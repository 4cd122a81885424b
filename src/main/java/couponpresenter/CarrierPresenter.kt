package couponpresenter

typealias CarrierPresenter = controllers.BarcodePresenter
