package agreement

typealias AgreementDetailPresenter = app.bill.ActivityTask
