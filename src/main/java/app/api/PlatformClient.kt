/*
 * Builds a CardApi on the platform base URL whose client adds per-request headers and then applies
 * error handling. On the supplied or default OkHttp builder, it appends an AuthHeaderInterceptor
 * fed by the tokenProvider kept in a public field. An ErrorHandlerInterceptor follows it.
 */
package app.api

import app.cachekey.CardApi
import app.biometric.TimeoutInterceptor
import app.repository.TokenProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PlatformClient(
    builder1: OkHttpClient.Builder?,
    platformBaseUrl: String,
    @JvmField val tokenProvider: TokenProvider?,
    acceptLanguage: String?,
    userAgent: String?
) {

    @JvmField val api: CardApi

    init {
        var builder1 = builder1
        if (builder1 == null) builder1 = OkHttpClient.Builder()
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
        finalBuilder.addInterceptor(
            AuthHeaderInterceptor(userAgent, acceptLanguage, tokenProvider)
        )
        // This is added after AuthHeaderInterceptor, so OkHttp runs it later in the
        // application-interceptor chain. It therefore sees requests that already carry the
        // Authorization, Accept-Language and User-Agent headers.
        finalBuilder.addInterceptor(ErrorHandlerInterceptor())
        api = Retrofit.Builder()
            .baseUrl(platformBaseUrl)
            .client(finalBuilder.build())
            .addCallAdapterFactory(reactive.DeferredTask.AdapterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CardApi::class.java)
    }
}
