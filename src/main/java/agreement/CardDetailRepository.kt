/*
 * Wraps the card and service API calls as Singles of Any.
 */
package agreement

import app.biometric.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class CardDetailRepository(private val api: ApiService) {
    @Suppress("UNCHECKED_CAST")
    fun refresh(): Single<Any> = Single.wrap(api.fetchMyTpcards() as SingleSource<Any>)

    /**
     * Picks the first service whose ref or id equals name. If none matches, or the reply isn't
     * iterable, the whole reply passes through.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadService(name: String): Single<Any> = Single.wrap(api.fetchServices() as SingleSource<Any>)
        .map { services -> (services as? Iterable<*>)?.firstOrNull { (it as? gov.alvavo.card.api.entity.service.TPServiceInfo)?.let { s -> s.ref == name || s.id == name } == true } ?: services }
}
