/*
 * Builds a TicketApi on the caller's base URL. It uses the supplied builder, or the default
 * 120-second OkHttp setup when none is given, and appends an ApiModeInterceptor created with mode
 * 2.
 */
package app.api

import app.biometric.TimeoutInterceptor
import app.cachekey.TicketApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AuxApiClient(builder1: OkHttpClient.Builder?, baseUrl: String?) {
    val api: TicketApi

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
        builder1!!.addInterceptor(ApiModeInterceptor(2))
        // Retrofit asks call-adapter factories in the order they were added. DeferredTask's
        // factory gets first pick of each method's return type, the RxJava3 factory handles what
        // it declines, and Gson converts bodies.
        api = Retrofit.Builder()
                .baseUrl(baseUrl!!)
                .client(builder1.build())
                .addCallAdapterFactory(reactive.DeferredTask.AdapterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TicketApi::class.java)
    }
    val service: TicketApi get() = api
}
