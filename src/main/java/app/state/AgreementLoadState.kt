/*
 * LiveData readiness value, set by i on the main thread, plus two loaded flags.
 */
package app.state

import androidx.lifecycle.MediatorLiveData

class AgreementLoadState : MediatorLiveData<Boolean>() {
    @JvmField var serviceAgreementsLoaded = false
    @JvmField var myAgreementsLoaded = false

    fun i(ready: Boolean) {
        value = ready
    }
}
