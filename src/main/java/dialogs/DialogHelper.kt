package dialogs

typealias DialogHelper = dialog.DialogUtils
