package presenter

typealias SelectCasePresenter = app.bill.ActivityLifecycleTask
