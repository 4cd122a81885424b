package mf

typealias DeactivateDialogCallbacks = dialog.DeactivateDialogCallbacks
