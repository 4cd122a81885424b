package errors

typealias ErrorHandling = ErrorHandlers
