package dialog

typealias RandomCodeDialog = app.ui.dialog.RandomCodeDialog
