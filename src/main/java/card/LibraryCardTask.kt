package card

typealias LibraryCardTask = app.bill.ActivityLifecycleTask
