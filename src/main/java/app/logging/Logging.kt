package app.logging

typealias Logging = logging.AppLog
