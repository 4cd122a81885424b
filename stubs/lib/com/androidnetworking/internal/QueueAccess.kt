// Stand-in for Fast Android Networking's queue accessor (obfuscated, not served).
package com.androidnetworking.internal

import com.androidnetworking.internal.ANRequestQueue

class QueueAccess {
    companion object {
        @JvmStatic fun h(): ANRequestQueue = ANRequestQueue.getInstance()
    }
}
