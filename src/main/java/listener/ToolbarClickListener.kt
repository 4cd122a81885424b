package listener

import android.app.Activity
import android.content.Intent
import app.kinds.Kind
import gov.alvavo.card.activity.user.UserFeatureActivity

/** Kind click listener of a toolbar button: kind 0, the main screen's action button, opens the personal page. */
class ToolbarClickListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        if (kind != 0) return forward(value)
        val activity = target as Activity
        activity.startActivity(Intent(activity, UserFeatureActivity::class.java))
        activity.overridePendingTransition(2130772031, 2130772032)
        return Unit
    }
}
