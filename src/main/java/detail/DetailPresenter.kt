package detail

typealias DetailPresenter = app.ui.dialog2.SetForgetPasswordPresenter
