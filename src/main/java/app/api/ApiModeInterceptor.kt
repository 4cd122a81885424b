package app.api

import okhttp3.Interceptor
import okhttp3.Response

/** Interceptor of the clients that need no sign-in; mode names the client (0 content host, 1 attachment uploader, 2 ticket service). Requests go on unchanged. */
class ApiModeInterceptor(val mode: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
