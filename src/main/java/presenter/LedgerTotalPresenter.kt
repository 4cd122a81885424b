package presenter

typealias LedgerTotalPresenter = app.bill.PaymentRecordPresenter
