/*
 * Holds a ServiceClient, which may be null, and nothing else.
 */
package clientmodule

import appdeps.ServiceClient

class ClientModule(val client: ServiceClient?)
