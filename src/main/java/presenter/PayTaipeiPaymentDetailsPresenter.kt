package presenter

typealias PayTaipeiPaymentDetailsPresenter = app.bill.ServiceAgreementBinder
