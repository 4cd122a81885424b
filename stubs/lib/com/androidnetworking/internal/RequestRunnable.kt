// Stand-in for Fast Android Networking's request runnable (obfuscated, not served): runs one parsed request.
package com.androidnetworking.internal

import com.androidnetworking.common.ANRequest
import com.androidnetworking.internal.ANRequestQueue

class RequestRunnable(private val request: ANRequest<*>) : Runnable {
    override fun run() = ANRequestQueue.getInstance().executeParsed(request)
}
