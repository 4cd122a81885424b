package model

import android.graphics.Bitmap
import gov.alvavo.card.api.entity.my.User

/** The signed-in user's data as the user live data holds it: the user (also read as info) and the photo. */
class UserDataHolder(@JvmField val user: User, @JvmField val photo: Bitmap? = null) {
    @JvmField val info: User = user
}
