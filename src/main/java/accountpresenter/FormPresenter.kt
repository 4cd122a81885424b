package accountpresenter

typealias FormPresenter = app.bill.ActivityStateObserver
