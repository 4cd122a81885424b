package bill

typealias ResultConsumer = app.agreement2.ErrorConsumer
