/*
 * Creates a ServiceListApi whose base URL is read from ConfigStrings rather than passed in. It
 * uses the supplied or default OkHttp builder with a mode-0 ApiModeInterceptor appended. Its Gson
 * converter is customised with a BooleanTypeAdapter.
 */
package app.api

import app.biometric.TimeoutInterceptor
import app.cachekey.ServiceListApi
import app.strings.ConfigStrings
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class GsonRetrofitApiFactory(builder1: OkHttpClient.Builder?) {
    val api: ServiceListApi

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
        builder1.addInterceptor(ApiModeInterceptor(0))
        // One adapter instance is registered for both java.lang.Boolean and primitive boolean.
        // Gson looks up adapters per type and treats these two as distinct, so registering only
        // one would leave fields of the other type on Gson's built-in handling.
        val booleanAdapter = BooleanTypeAdapter()
        api = Retrofit.Builder()
            .baseUrl(ConfigStrings.getConfigString(1283497904498098477L))
            .client(builder1.build())
            .addCallAdapterFactory(reactive.DeferredTask.AdapterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapter(Boolean::class.javaObjectType, booleanAdapter)
                .registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanAdapter)
                .create()
                )
            ).build()
            .create(ServiceListApi::class.java)
    }
}
