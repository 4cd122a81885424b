package presenter

typealias Presenter = app.bill.ActivityLifecycleTask
