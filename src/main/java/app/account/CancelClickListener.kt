package app.account

typealias CancelClickListener = app.common.ui.RegisterActivityDialogListener
