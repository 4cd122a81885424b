/*
 * Creates an UpgradeTwcaApi whose requests carry a fixed access token. If no builder is passed, a
 * default one is made with connection-failure retry, a TimeoutInterceptor and 120-second connect
 * and read timeouts. A mode-1 HeaderInterceptor is then appended; it sends the token as a bearer
 * Authorization header and replaces User-Agent when one is given. The service getter returns the
 * same instance as api.
 */
package app.api

import app.biometric.TimeoutInterceptor
import app.cachekey.UpgradeTwcaApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AuthorizedApiClient(
    builder1: OkHttpClient.Builder?,
    platformBaseUrl: String,
    accessToken: String,
    userAgent: String?
) {
    val api: UpgradeTwcaApi

    init {
        var builder1 = builder1
        if (builder1 == null) builder1 = OkHttpClient.Builder()
                .retryOnConnectionFailure(
                        true
                )
                .addInterceptor(
                        TimeoutInterceptor()
                )
                .connectTimeout(
                        120,
                        TimeUnit.SECONDS
                )
                .readTimeout(
                        120,
                        TimeUnit.SECONDS
                )
        // Mode 1 takes HeaderInterceptor's non-zero branch. The token is fixed at construction, so
        // a changed token needs a new client.
        builder1.addInterceptor(
                HeaderInterceptor(
                        userAgent,
                        accessToken,
                        1
                )
        )
        api =
                Retrofit.Builder()
                        .baseUrl(platformBaseUrl)
                        .client(builder1.build())
                        .addCallAdapterFactory(reactive.DeferredTask.AdapterFactory())
                        .addCallAdapterFactory(
                                RxJava3CallAdapterFactory.create()
                        )
                        .addConverterFactory(
                                GsonConverterFactory.create()
                        )
                        .build()
                        .create(
                                UpgradeTwcaApi::class.java
                        )
    }
    val service get() = api
}
