/*
 * Builds two Retrofit interfaces over one OkHttp configuration: NewsVersionApi on the caller's
 * base URL and ErrorCodeApi on a fixed CDN base URL. If no builder is given, a default one is made
 * with connection-failure retry, a TimeoutInterceptor and 120-second connect and read timeouts.
 * Either way, a mode-0 UserAgentInterceptor is appended before either client is built, so both
 * send the same User-Agent.
 */
package app.api

import app.biometric.TimeoutInterceptor
import app.cachekey.ErrorCodeApi
import app.cachekey.NewsVersionApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClients(
    builder1: OkHttpClient.Builder?,
    baseUrl: String?,
    userAgent: String?
) {

    val primaryApi: NewsVersionApi
    val cdnApi: ErrorCodeApi

    init {
        var builder1 = builder1
        if (builder1 == null) builder1 =
                OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .addInterceptor(TimeoutInterceptor())
                        .connectTimeout(
                                120,
                                TimeUnit.SECONDS
                        )
                        .readTimeout(
                                120,
                                TimeUnit.SECONDS
                        )
        val finalBuilder = builder1
        // This appends to the supplied builder itself, so a builder passed in keeps this
        // interceptor after construction.
        finalBuilder.addInterceptor(UserAgentInterceptor(0, userAgent))
        primaryApi =
                Retrofit.Builder()
                        .baseUrl(baseUrl!!)
                        .client(finalBuilder.build())
                        .addCallAdapterFactory(reactive.DeferredTask.AdapterFactory())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(NewsVersionApi::class.java)
        // Each build() call yields a separate OkHttpClient with the same interceptors and
        // timeouts.
        cdnApi = Retrofit.Builder()
            .baseUrl("https://cdn.service.example/")
            .client(finalBuilder.build())
            .addCallAdapterFactory(reactive.DeferredTask.AdapterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ErrorCodeApi::class.java)
    }
    val service: NewsVersionApi get() = primaryApi
    val api: ErrorCodeApi get() = cdnApi
}
