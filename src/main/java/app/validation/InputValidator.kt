package app.validation

typealias InputValidator = app.api.InputValidator
