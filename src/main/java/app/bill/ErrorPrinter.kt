package app.bill

typealias ErrorPrinter = app.agreement2.ErrorConsumer
