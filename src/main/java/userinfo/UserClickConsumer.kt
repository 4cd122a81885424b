package userinfo

typealias UserClickConsumer = app.dispatch11.ActionDispatcher
