package app.myservice

typealias MidSession = app.bill.MidSession
