package app.ht.adapter

typealias TimePeriodAdapter = app.allatia.TimePeriodListAdapter
