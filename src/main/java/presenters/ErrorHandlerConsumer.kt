package presenters

typealias ErrorHandlerConsumer = app.agreement2.ErrorConsumer
