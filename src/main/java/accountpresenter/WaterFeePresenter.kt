package accountpresenter

typealias WaterFeePresenter = app.bill.BillLaunchObserver
