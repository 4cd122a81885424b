package address

typealias AddressInfo = app.formdata.AddressData
