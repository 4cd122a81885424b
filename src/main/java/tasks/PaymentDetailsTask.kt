package tasks

typealias PaymentDetailsTask = app.bill.ActivityLifecycleTask
