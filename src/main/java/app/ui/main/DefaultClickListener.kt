package app.ui.main

typealias DefaultClickListener = ActionClickListener
