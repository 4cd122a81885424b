package presenters

typealias ActivityPresenter = app.bill.ActivityLifecycleTask
