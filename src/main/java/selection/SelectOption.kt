package selection

typealias SelectOption = app.dialog.PickData
