package tasks

typealias ErrorConsumerAdapter = app.agreement2.ErrorConsumer
