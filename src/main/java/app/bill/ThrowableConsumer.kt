package app.bill

typealias ThrowableConsumer = app.agreement2.ErrorConsumer
