package clientmodule

import clients.ServiceClient

class ClientModule(val client: ServiceClient?)
