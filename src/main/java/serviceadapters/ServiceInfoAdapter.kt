package serviceadapters

typealias ServiceInfoAdapter = app.service.adapters.AvailableServicesAdapter
