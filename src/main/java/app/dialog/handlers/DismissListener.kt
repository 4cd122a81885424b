package app.dialog.handlers

/** The dialogs' button listener that only closes the dialog (every mode). */
typealias DismissListener = app.common.ui.RegisterActivityDialogListener
