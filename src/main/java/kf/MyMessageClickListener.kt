package kf

import android.view.View
import gov.alvavo.card.activity.MyMessageActivity

class MyMessageClickListener(val activity: MyMessageActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.markAllAsRead()
            else -> activity.onBackPressed()
        }
    }
}
