// Stand-in for Fast Android Networking's executor supplier (obfuscated, not served): a for network work, b for immediate requests.
package com.androidnetworking.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorSupplierAccess {
    @JvmField val a: ExecutorService = Executors.newFixedThreadPool(3)
    @JvmField val b: ExecutorService = Executors.newSingleThreadExecutor()
}
