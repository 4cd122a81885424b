package app.click

typealias DialogClickListener = ClickDispatcher
