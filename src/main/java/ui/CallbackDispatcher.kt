package ui

typealias CallbackDispatcher = app.dispatch7.CallbackDispatcher
