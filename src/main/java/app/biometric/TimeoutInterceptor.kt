/*
 * Lets a single request override OkHttp's connect, read and write timeouts through marker headers,
 * which are removed before the request goes out.
 */
package app.biometric

import android.text.TextUtils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest: Request = chain.request()
        var connectTimeout: Int = chain.connectTimeoutMillis()
        var readTimeout: Int = chain.readTimeoutMillis()
        var writeTimeout: Int = chain.writeTimeoutMillis()
        // Values are in milliseconds. A missing or empty header keeps the chain's default, and
        // non-numeric text throws NumberFormatException.
        val connectNew: String? = originRequest.header("CONNECT_TIMEOUT")
        val readNew: String? = originRequest.header("READ_TIMEOUT")
        val writeNew: String? = originRequest.header("WRITE_TIMEOUT")
        if (!TextUtils.isEmpty(connectNew)) {
            connectTimeout = connectNew!!.toInt()
        }
        if (!TextUtils.isEmpty(readNew)) {
            readTimeout = readNew!!.toInt()
        }
        if (!TextUtils.isEmpty(writeNew)) {
            writeTimeout = writeNew!!.toInt()
        }
        // Strips the marker headers so the server never receives them.
        val request: Request = originRequest.newBuilder()
            .removeHeader("CONNECT_TIMEOUT")
            .removeHeader("READ_TIMEOUT")
            .removeHeader("WRITE_TIMEOUT")
            .build()
        // For example, READ_TIMEOUT "60000" gives this request a 60-second read timeout while
        // connect and write keep their configured values.
        return chain
            .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(request)
    }
}
