package redeem

typealias EnterAmountPresenter = app.bill.ActivityLifecycleTask
