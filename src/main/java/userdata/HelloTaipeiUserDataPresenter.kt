package userdata

typealias HelloTaipeiUserDataPresenter = app.dispatch6.CaseSubmitPresenter
