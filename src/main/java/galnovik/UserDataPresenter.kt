package galnovik

typealias UserDataPresenter = app.dispatch6.CreateCasePresenter
