package screens

typealias EventDialogActivity = app.listeners.BaseActivity
