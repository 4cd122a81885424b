package presenters

typealias DataPresenter = app.bill.ActivityStateObserver
