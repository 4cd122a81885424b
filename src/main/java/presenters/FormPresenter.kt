package presenters

typealias FormPresenter = app.bill.ActivityStateObserver
