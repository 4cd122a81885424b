package presenters

typealias IdCardPresenter = app.bill.ActivityLifecycleTask
