package consumer

typealias ErrorHandlerConsumer = app.agreement2.ErrorConsumer
