/*
 * LiveData with two load flags; isReady is true once both are set.
 */
package app.agreement

import androidx.lifecycle.MediatorLiveData

class ViewLogTag : MediatorLiveData<Boolean>() {
    var userLoaded = false
    var mapLoaded = false

    fun isReady() = userLoaded && mapLoaded
}
