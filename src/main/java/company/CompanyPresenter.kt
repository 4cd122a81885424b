package company

typealias CompanyPresenter = app.ui.dialog2.SetForgetPasswordPresenter
