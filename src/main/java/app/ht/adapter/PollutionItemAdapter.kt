package app.ht.adapter

typealias PollutionItemAdapter = app.allatia.PollutionSelectAdapter
