package livedata

import androidx.lifecycle.MutableLiveData
import gov.alvavo.card.api.entity.my.User

/** The signed-in user as last loaded. */
class UserLiveData : MutableLiveData<User?>() {
    fun d() = value
    fun i(user: User?) = postValue(user)
}
