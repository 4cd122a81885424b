package app.dispatch6

typealias UploadPresenter = CaseSubmitPresenter
