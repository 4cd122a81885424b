package dispatchers

typealias CallbackDispatcher = app.dispatch6.CallbackDispatcher
