package app.bill

typealias WaterFeeQueryPresenter = BillLaunchObserver
