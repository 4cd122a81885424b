package account

typealias UpdatePresenter = app.agreement2.PaymentInstrumentPresenter
