package services

typealias ServiceItemAdapter = app.service.adapters.ServiceListAdapter
