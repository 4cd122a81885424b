package app.handler

import okhttp3.OkHttpClient

/** The HTTP client that start-up builds and the app shares. */
object HttpClientHolder {
    @JvmStatic
    var client: OkHttpClient? = null
}
