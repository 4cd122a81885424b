package tasks

typealias BillListTask = app.bill.ActivityLifecycleTask
