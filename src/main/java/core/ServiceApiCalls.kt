/*
 * Offers a shortcut for the store search call that fills only some of its parameters.
 */
package core

import app.biometric.ApiService
import io.reactivex.rxjava3.core.SingleSource

object ServiceApiCalls {
    @JvmStatic
    fun searchStores(api: ApiService, categoryId: String?, city: String?, district: String?, page: Int, size: Int): SingleSource<*> =
        api.searchStores(categoryId, city, district, null, page, size, null, null)
}
