package dialogs

typealias CommonDialogBuilder = app.dispatch3.DialogBuilder
