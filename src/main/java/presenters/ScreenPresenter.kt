package presenters

typealias ScreenPresenter = app.bill.ActivityStateObserver
