package app.bill

typealias ResultConsumer = app.agreement2.ErrorConsumer
