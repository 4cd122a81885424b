package app.util

typealias LinkUtils = app.event.CommonUtils
