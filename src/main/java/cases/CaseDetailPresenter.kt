package cases

typealias CaseDetailPresenter = app.dispatch6.CreateCasePresenter
