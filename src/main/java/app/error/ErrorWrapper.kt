package app.error

typealias ErrorWrapper = errors.ErrorHandlers
