package app.agreement2

typealias BaseViewModel = BaseActivityPresenter
