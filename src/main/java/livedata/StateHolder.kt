package livedata

import androidx.lifecycle.MutableLiveData

/** The card list's load state: fetch error, sign-in needed, ready, and how many records are held. */
class StateHolder : MutableLiveData<StateHolder.State>(State()) {
    data class State(val isFetchInfoError: Boolean = false, val needLogin: Boolean = false, val ready: Boolean = false, val records: Int = 0) {
        fun hasRecords() = records > 0
    }
}
