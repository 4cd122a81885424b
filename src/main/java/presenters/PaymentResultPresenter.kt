package presenters

typealias PaymentResultPresenter = app.bill.BillLaunchObserver
