/*
 * Attaches a token to each request in one of two ways, chosen by mode, and replaces the User-Agent
 * header when a user agent is given.
 */
package app.api

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val userAgent: String?, private val token: String?, private val mode: Int) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Mode 0 puts the token in a server_token query parameter. Every other value, such as the
        // 1 used by AuthorizedApiClient, sends it as an Authorization header instead.
        return when (mode) {
            0 -> {
                chain.proceed(
                        chain.request().newBuilder().apply {
                            val urlBuilder = chain.request().url.newBuilder()
                            val agent = userAgent
                            if (agent != null) {
                                removeHeader("User-Agent").addHeader("User-Agent", agent)
                            }
                            urlBuilder.addQueryParameter(
                                    "server_token",
                                    token
                            )
                            url(urlBuilder.build())
                        }.build()
                )
            }
            else -> {
                chain.proceed(
                        chain.request().newBuilder().apply {
                            val urlBuilder = chain.request().url.newBuilder()
                            val agent = userAgent
                            if (agent != null) {
                                removeHeader("User-Agent").addHeader("User-Agent", agent)
                            }
                            // The token goes through a string template, so a null token yields the
                            // literal value "bearer null". With token abc, the header is "bearer
                            // abc".
                            addHeader("Authorization", "bearer $token")
                            url(urlBuilder.build())
                        }.build()
                )
            }
        }
    }
}
