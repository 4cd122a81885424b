package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.biometric.ApiService

/** The user's own services (taipeipass-app/grant-service/my); a screen that starts watching a loaded list (the settings once a change is saved) has it read again. */
class CdnCache(api: ApiService) : ApiLiveData<Any>({ api.fetchServices() }) {
    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        if (value != null) refresh()
        super.observe(owner, observer)
    }
}
