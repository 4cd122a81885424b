package click

import android.content.Intent
import android.os.Bundle
import app.kinds.Kind
import gov.alvavo.card.activity.service.MyServiceSettingActivity
import gov.alvavo.card.activity.user.MyMessageActivity
import gov.alvavo.card.fragment.service.ServiceFragment

/**
 * The services tab's header buttons, by kind: 0 the my-services title and 1 its more button open my
 * services, 3 opens them for editing, 4 the top services' more button opens the popular tab, 5 all
 * services, 6 the message box. Search (2) has no screen of its own and is handed on.
 */
class ServiceButtonListener(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        val fragment = target as ServiceFragment
        val settings = Intent(fragment.requireContext(), MyServiceSettingActivity::class.java)
        when (kind) {
            0, 1 -> fragment.navigateTo(settings)
            3 -> fragment.navigateTo(settings.putExtra("editMode", true))
            4 -> fragment.getPresenter().openTab("hotActive")
            5 -> fragment.openServiceTab(Bundle())
            6 -> fragment.navigateTo(Intent(fragment.requireContext(), MyMessageActivity::class.java))
            else -> return forward(value)
        }
        return null
    }
}
