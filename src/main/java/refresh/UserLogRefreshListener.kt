package refresh

typealias UserLogRefreshListener = app.dispatch3.CallbackDispatcher
