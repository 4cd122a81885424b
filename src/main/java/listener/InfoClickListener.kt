package listener

import android.app.Activity
import android.content.Intent
import android.view.View
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.api.entity.card.EasyCardInfo

/** The EasyCard area of the points screen (kind 29): a linked card opens its edit screen, none opens the link screen. */
class InfoClickListener(private val easyCardInfo: EasyCardInfo?, private val kind: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = if (easyCardInfo == null) Intent(activity, BindEasyCardActivity::class.java)
        else Intent(activity, EditEasyCardActivity::class.java).putExtra("easyCardInfo", easyCardInfo)
        activity.startActivity(intent)
    }
}
