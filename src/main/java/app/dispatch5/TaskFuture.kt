package app.dispatch5

typealias TaskFuture = java.util.concurrent.Future<*>
