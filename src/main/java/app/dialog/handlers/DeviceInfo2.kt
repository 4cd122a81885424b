package app.dialog.handlers

typealias DeviceInfo2 = app.bill.ActivityStateObserver
