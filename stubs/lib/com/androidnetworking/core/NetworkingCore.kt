// Stand-in for Fast Android Networking's core (obfuscated, not served): holds the executor supplier.
package com.androidnetworking.core

class NetworkingCore {
    @JvmField val b: Any = ExecutorSupplierAccess()

    companion object {
        private val instance = NetworkingCore()
        @JvmStatic fun m() = instance
    }
}
