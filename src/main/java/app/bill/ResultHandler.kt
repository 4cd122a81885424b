package app.bill

typealias ResultHandler = callbacks.ResultHandler
