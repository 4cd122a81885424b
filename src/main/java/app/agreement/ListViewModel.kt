/*
 * Stores a loaded value on ServicePresenter, marks it on ViewLogTag, then publishes whether both
 * loads are done: kind 0 sets the user, any other kind the service map.
 */
package app.agreement

import gov.alvavo.card.api.entity.cofig.RemoteConfig
import gov.alvavo.card.api.entity.my.User

@Suppress("UNCHECKED_CAST")
class ListViewModel(val callback: ViewLogTag, val presenter: ServicePresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                presenter.user = value as User?
                callback.userLoaded = true
            }
            else -> {
                presenter.remoteConfigs = value as MutableMap<String, gov.alvavo.card.api.entity.service.TPServiceInfo>?
                callback.mapLoaded = true
            }
        }
        // True only once both have arrived, in either order: the user first publishes false, the
        // map afterwards true. This is setValue, so it must run on the main thread.
        callback.value = callback.isReady()
        return Unit
    }
}
