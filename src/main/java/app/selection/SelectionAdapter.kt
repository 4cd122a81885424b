package app.selection

typealias SelectionAdapter = adapter.SelectionAdapter
