package app.bill

typealias BillEvent = mh.CloseEvent
