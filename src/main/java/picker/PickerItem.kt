package picker

typealias PickerItem = app.dialog.PickData
