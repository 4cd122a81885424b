package app.allatia

typealias ExceptDialogListener = CategoryAdapter
