package presenter

typealias ViewPresenter = app.bill.ActivityStateObserver
