package tasks

typealias ViewTask = app.bill.ActivityStateObserver
