package presenter

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gov.alvavo.card.activity.user.StartPageSettingActivity

/** The start page setting: the selected page id, read from and written to "default_nav_page". */
class NavState(val owner: StartPageSettingActivity, val preferences: SharedPreferences) : DefaultLifecycleObserver {
    var selectedId = HOME

    override fun onCreate(owner: LifecycleOwner) {
        selectedId = when (preferences.getString("default_nav_page", "home")) {
            "service" -> 2131363400
            "coupon" -> 2131363396
            "card" -> 2131363394
            "payment" -> 2131363399
            else -> HOME
        }
    }

    companion object {
        const val HOME = 2131363397
    }
}
