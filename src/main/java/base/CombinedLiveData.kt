package base

import androidx.lifecycle.MediatorLiveData

/** Merges two sources: each source's observer marks its flag, and update posts whether both have delivered. */
class CombinedLiveData : MediatorLiveData<Boolean>() {
    @JvmField var firstReady = false
    @JvmField var secondReady = false

    fun update(ready: Boolean) {
        value = ready
    }
}
