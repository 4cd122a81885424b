/*
 * Sets the User-Agent of each request, with mode deciding how source is read. Mode 0 treats source
 * as a ready-made string; any other mode treats it as an AppBootstrap from which the string is
 * built.
 */
package app.api

import android.content.Context
import android.webkit.WebSettings
import app.di.AppBootstrap
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val mode: Int, private val source: Any?) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (mode) {
            0 -> {
                val builder = chain.request().newBuilder()
                // A non-String source throws ClassCastException, and a null one leaves the
                // request's own User-Agent unchanged.
                val userAgent = source as String?
                if (userAgent != null) builder.removeHeader("User-Agent").addHeader(
                        "User-Agent",
                        userAgent
                )
                chain.proceed(builder.build())
            }
            else -> {
                val request = chain.request()
                val bootstrap = source as AppBootstrap
                val context: Context = bootstrap.application
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // This is rebuilt on each request from the WebView default agent and the app's
                // versionName. With version 2.3, it ends in " SampleClient/2.3 (Android)".
                val userAgent = WebSettings.getDefaultUserAgent(context) +
                        " SampleClient/" + packageInfo.versionName + " (Android)"
                chain.proceed(
                        request.newBuilder().apply {
                            request.url.newBuilder()
                            removeHeader("User-Agent").addHeader(
                                    "User-Agent",
                                    userAgent
                            )
                        }.build()
                )
            }
        }
    }
}
