package presenter

typealias ActivePassPresenter = app.bill.BillScreenBinder
