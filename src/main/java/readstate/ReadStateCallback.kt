package readstate

typealias ReadStateCallback = app.dispatch8.CallbackDispatcher
