package app.click

typealias AddressItemHandler = AddressAdapter
