package presenters

typealias ErrorForwarder = app.agreement2.ErrorConsumer
