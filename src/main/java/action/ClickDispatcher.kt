package action

typealias ClickDispatcher = app.dispatch6.CallbackDispatcher
