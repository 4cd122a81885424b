/*
 * An OkHttp interceptor that sorts failures into three kinds: timeouts, other I/O errors and
 * unsuccessful responses. Exceptions are rethrown and responses returned unchanged, so the caller
 * sees the same outcome.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.cachekey.TaipeiCardServiceApi
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the registered screens' error handlers (on the main thread) of requests that failed. */
class ErrorHandlerInterceptor : Interceptor {
    private fun tell(event: (TaipeiCardServiceApi.ErrorHandler) -> Unit) {
        // Takes a copy of the current handlers; nothing is posted when none are registered.
        val handlers = TaipeiCardServiceApi.ERROR_HANDLERS.toList()
        if (handlers.isNotEmpty()) Handler(Looper.getMainLooper()).post { handlers.forEach(event) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            tell { it.onSocketTimeoutError() }
            throw e
        } catch (e: IOException) {
            tell { it.onNetworkError() }
            throw e
        }
        // A 404 reaches handlers as onHttpError(404) yet is still returned to the caller.
        if (!response.isSuccessful) tell { it.onHttpError(response.code) }
        return response
    }
}
