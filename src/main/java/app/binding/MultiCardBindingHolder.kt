package app.binding

typealias MultiCardBindingHolder = MultiCardBinding
