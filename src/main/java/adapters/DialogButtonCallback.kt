package adapters

typealias DialogButtonCallback = app.ui.main.ActionClickListener
