package app.bill

typealias AuthStepPresenter = ActivityLifecycleTask
