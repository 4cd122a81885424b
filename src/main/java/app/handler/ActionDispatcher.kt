package app.handler

typealias ActionDispatcher = app.dispatch6.ActionDispatcher
