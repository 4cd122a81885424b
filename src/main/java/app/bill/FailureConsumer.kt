package app.bill

typealias FailureConsumer = app.agreement2.ErrorConsumer
