package presenter

typealias AuthLogsPresenter = app.bill.ServiceAgreementBinder
