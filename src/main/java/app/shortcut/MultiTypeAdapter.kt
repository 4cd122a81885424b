package app.shortcut

typealias MultiTypeAdapter = app.ui.main.MultiTypeAdapter
