/*
 * Creates a RegistrationApi on the platform base URL and attaches the given token to every request
 * as a server_token query parameter. The supplied or default OkHttp builder receives a mode-0
 * HeaderInterceptor, which also replaces User-Agent when one is given. Both registrationApi and
 * api return the single service instance.
 */
package app.api

import app.biometric.TimeoutInterceptor
import app.cachekey.RegistrationApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TokenServiceClient(
    builder1: OkHttpClient.Builder?,
    platformBaseUrl: String,
    token: String?,
    userAgent: String?
) {
    val service: RegistrationApi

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
        // Mode 0 selects HeaderInterceptor's query-parameter branch rather than the Authorization
        // header. The token is captured now, so later token changes need a new client.
        builder1.addInterceptor(HeaderInterceptor(userAgent, token, 0))
        service =
                Retrofit.Builder()
                        .baseUrl(platformBaseUrl)
                        .client(builder1.build())
                        .addCallAdapterFactory(reactive.DeferredTask.AdapterFactory())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(RegistrationApi::class.java)
    }
    val registrationApi: RegistrationApi get() = service
    val api: RegistrationApi get() = service
}
