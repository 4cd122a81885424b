package api

typealias ApiErrorHandlers = errors.ErrorHandlers
