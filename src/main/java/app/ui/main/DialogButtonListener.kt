package app.ui.main

typealias DialogButtonListener = app.common.ui.RegisterActivityDialogListener
