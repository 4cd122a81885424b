package model

import android.graphics.Bitmap
import gov.alvavo.card.api.entity.my.User

/** The signed-in user's profile and head shot, as UserDataLiveData holds them. */
class UserDataHolder(@JvmField val user: User, @JvmField val photo: Bitmap? = null) {
    @JvmField val info: User = user
    val member get() = user
    val citizen get() = user
    val idNo get() = user.idNo
    val birthday get() = user.birthday
}
