package app.user

typealias ErrorLogConsumer = app.signup.ErrorLogConsumer
