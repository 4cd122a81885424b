package app.adapter

typealias SelectionAdapter = adapter.SelectionAdapter
