package presenters

typealias ErrorHandlerAdapter = app.agreement2.ErrorConsumer
