/*
 * Returns a new GsonRetrofitApiFactory built with null on each call, whatever module is passed in.
 */
package network

import app.api.GsonRetrofitApiFactory

object NetworkModule {
    @JvmStatic
    fun provideApiClient(module: Any?): GsonRetrofitApiFactory = GsonRetrofitApiFactory(null)
}
