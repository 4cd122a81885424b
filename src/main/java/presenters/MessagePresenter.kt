package presenters

typealias MessagePresenter = app.bill.ActivityLifecycleTask
