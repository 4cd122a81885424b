// Fast Android Networking's ANRequest (stand-in under stubs/lib/com/androidnetworking) under the shrunk name its callers use.
package r1

typealias c_2 = com.androidnetworking.common.ANRequest<*>
