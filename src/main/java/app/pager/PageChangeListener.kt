package app.pager

typealias PageChangeListener = indicator.PageChangeListener
