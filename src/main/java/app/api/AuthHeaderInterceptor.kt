/*
 * Rewrites every request on its client. It replaces User-Agent and Accept-Language when values are
 * set, and adds a bearer Authorization header and a Timestamp header from the TokenProvider.
 */
package app.api

import app.repository.TokenProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val userAgent: String?,
    private val acceptLanguage: String?,
    private val tokenProvider: TokenProvider?
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().apply {
                val urlBuilder = chain.request().url.newBuilder()
                val agent = userAgent
                if (agent != null) {
                    removeHeader("User-Agent").addHeader("User-Agent", agent)
                }
                val language = acceptLanguage
                if (language != null) {
                    removeHeader("Accept-Language").addHeader("Accept-Language", language)
                }
                // If tokenProvider is null or getAccessToken throws, both headers are skipped and
                // the request still proceeds. Timestamp is the current epoch time in milliseconds
                // as a decimal string.
                try {
                    addHeader("Authorization", "bearer " + tokenProvider!!.getAccessToken())
                    addHeader("Timestamp", System.currentTimeMillis().toString())
                } catch (ignored: Exception) {
                }
                url(urlBuilder.build())
            }.build()
        )
    }
}
