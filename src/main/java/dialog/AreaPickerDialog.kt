package dialog

typealias AreaPickerDialog = app.widget.TitledDialogController
