package app.functions

typealias ValueCallback = kotlin.Function<*>
