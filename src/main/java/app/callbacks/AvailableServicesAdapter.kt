package app.callbacks

typealias AvailableServicesAdapter = app.service.adapters.AvailableServicesAdapter
