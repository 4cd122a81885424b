package userpresenter

typealias UserPresenter = app.bill.ActivityLifecycleTask
