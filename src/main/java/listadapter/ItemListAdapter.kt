package listadapter

typealias ItemListAdapter = app.allatia.MixedListAdapter
