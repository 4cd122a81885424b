package presenters

typealias UserTask = app.bill.ActivityStateObserver
