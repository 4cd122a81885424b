package handler

typealias EventErrorHandlers = errors.ErrorHandlers
