package task

typealias P7Callable = app.dispatch3.CallbackDispatcher
