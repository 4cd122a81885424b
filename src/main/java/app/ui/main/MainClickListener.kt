package app.ui.main

typealias MainClickListener = ActionClickListener
