package syncpresenters

typealias SyncPresenter = app.agreement2.AgreementViewModel
