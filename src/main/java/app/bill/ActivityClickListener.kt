package app.bill

typealias ActivityClickListener = PaymentRecordPresenter
