package dialogs

typealias Dialogs = dialog.DialogUtils
