package accountpresenter

typealias UserDataPresenter = app.dispatch6.CreateCasePresenter
