// Stand-in for Fast Android Networking's request runnable (obfuscated, not served): runs one parsed request.
package u1

import com.androidnetworking.common.ANRequest
import com.androidnetworking.internal.ANRequestQueue

class d_2(private val request: ANRequest<*>) : Runnable {
    override fun run() = ANRequestQueue.getInstance().executeParsed(request)
}
