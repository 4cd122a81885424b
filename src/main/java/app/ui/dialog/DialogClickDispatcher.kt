package app.ui.dialog

/** The dialogs' button listener chosen by kind (see dialog.DialogClickListener). */
typealias DialogClickDispatcher = dialog.DialogClickListener
