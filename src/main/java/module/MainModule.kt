package module

/** The signed-in session's module: the device's account and its name. */
typealias MainModule = app.di.AccountHolder
