package app.bill

typealias ErrorForwarder = app.agreement2.ErrorConsumer
