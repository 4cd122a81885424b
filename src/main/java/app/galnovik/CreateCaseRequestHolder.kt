package app.galnovik

typealias CreateCaseRequestHolder = app.dispatch6.CreateCasePresenter
