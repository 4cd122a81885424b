package picker

typealias PickerEntry = app.dialog.PickData
