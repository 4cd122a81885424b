package app.bill

typealias SessionState = ActivityLifecycleTask
