// Stand-in for Fast Android Networking's built form POST (obfuscated, not served): d() runs it on the calling thread.
package com.androidnetworking.common

import com.androidnetworking.error.ANError
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

class FormPostRequest(private val url: String, private val headers: Map<String, String?>, private val form: Map<String, String?>) {
    /** The outcome: d is the HTTP response when one came back, c the error otherwise. */
    class Result(@JvmField val d: Response?, @JvmField val c: ANError?)

    fun d(): Result {
        var readTimeout = 10000L
        val request = Request.Builder().url(url)
        for ((key, value) in headers) {
            if (value == null) continue
            if (key == "READ_TIMEOUT") readTimeout = value.toLong() else request.addHeader(key, value)
        }
        val body = FormBody.Builder()
        for ((key, value) in form) if (value != null) body.add(key, value)
        request.post(body.build())
        return try {
            val client = OkHttpClient.Builder().readTimeout(readTimeout, TimeUnit.MILLISECONDS).build()
            Result(client.newCall(request.build()).execute(), null)
        } catch (e: Exception) {
            Result(null, ANError(null).apply { errorDetail = e.toString() })
        }
    }
}
