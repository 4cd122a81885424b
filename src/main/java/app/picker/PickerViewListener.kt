package app.picker

typealias PickerViewListener = selection.SelectionAction
