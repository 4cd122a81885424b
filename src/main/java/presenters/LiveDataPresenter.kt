package presenters

typealias LiveDataPresenter = app.bill.ActivityStateObserver
