package functions

typealias Callback = java.lang.Runnable
