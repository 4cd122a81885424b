package app.user

typealias UserErrorConsumer = app.agreement2.ErrorConsumer
