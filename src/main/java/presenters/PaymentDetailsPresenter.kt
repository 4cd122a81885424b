package presenters

typealias PaymentDetailsPresenter = app.bill.ServiceAgreementBinder
