// Stand-in for Fast Android Networking's queue accessor (obfuscated, not served).
package u1

import com.androidnetworking.internal.ANRequestQueue

class b_2 {
    companion object {
        @JvmStatic fun h(): ANRequestQueue = ANRequestQueue.getInstance()
    }
}
