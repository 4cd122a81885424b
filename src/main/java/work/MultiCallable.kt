package work

/** The update check's version request (kind 20: the city's published version, with the store's latest version): app.dispatch3.CallbackDispatcher under the name the update task uses. */
typealias MultiCallable = app.dispatch3.CallbackDispatcher
