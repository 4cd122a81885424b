package ui

typealias CardServicesAdapter = app.allatia.PayTaipeiItemAdapter
