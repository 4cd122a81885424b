package app.picker

typealias PickerDialog = app.widget.TitledDialogController
