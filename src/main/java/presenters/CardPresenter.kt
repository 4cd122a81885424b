package presenters

typealias CardPresenter = app.bill.ActivityStateObserver
