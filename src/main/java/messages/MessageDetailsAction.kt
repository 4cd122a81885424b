package messages

typealias MessageDetailsAction = app.dispatch7.CallbackDispatcher
