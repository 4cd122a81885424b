package presenters

typealias SharedPresenter = app.bill.ActivityLifecycleTask
