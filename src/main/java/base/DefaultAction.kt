package base

typealias DefaultAction = callbacks.DialogCallback
