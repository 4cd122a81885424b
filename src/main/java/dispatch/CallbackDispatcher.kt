package dispatch

typealias CallbackDispatcher = app.dispatch7.CallbackDispatcher
