package clients

typealias ServiceClient = appdeps.ServiceClient
