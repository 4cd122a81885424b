/*
 * Builds an AttachmentUploadApi on the caller's base URL, using the supplied or default 120-second
 * OkHttp builder plus a mode-1 ApiModeInterceptor. The api getter returns the same instance as
 * service.
 */
package app.api

import app.cachekey.AttachmentUploadApi
import app.biometric.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PlatformServiceClient(builder1: OkHttpClient.Builder?, baseUrl: String?) {
    val service: AttachmentUploadApi

    init {
        var builder: OkHttpClient.Builder? = builder1
        if (builder == null) builder = OkHttpClient.Builder()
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
        // The !! cannot fail here, because a null builder was replaced just above. A null baseUrl,
        // by contrast, throws NullPointerException at the next step.
        builder!!.addInterceptor(ApiModeInterceptor(1))
        service = Retrofit.Builder()
            .baseUrl(baseUrl!!)
            .client(builder.build())
            .addCallAdapterFactory(reactive.DeferredTask.AdapterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AttachmentUploadApi::class.java)
    }
    val api get() = service
}
