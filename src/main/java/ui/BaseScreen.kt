package ui

typealias BaseScreen = app.listeners.BaseActivity
