package app.di

import inject.InstanceProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** Provides the HTTP client builder that the session's API clients start from. */
class ExecutorFactory : InstanceProvider<OkHttpClient.Builder> {
    override fun get(): OkHttpClient.Builder = OkHttpClient.Builder().retryOnConnectionFailure(true)
        .connectTimeout(120L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS)
}
