package errors

typealias FragmentErrors = ErrorHandlers
