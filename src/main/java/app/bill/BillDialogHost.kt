package app.bill

typealias BillDialogHost = ActivityTask
