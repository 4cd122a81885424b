// Fast Android Networking's ANRequest (stand-in under stubs/lib/com/androidnetworking) under the shrunk name its callers use.
package com.androidnetworking.common

typealias AnyRequest = com.androidnetworking.common.ANRequest<*>
