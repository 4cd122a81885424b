/*
 * Acts as a two-step callback on an ActivityStateObserver: action 0 stores the loaded User in
 * holder.extra, and any other action takes a PassObject and updates the binding of
 * ShortcutSettingActivity. The User step must run first, because a non-null PassObject casts extra
 * to User and a null extra then throws.
 */
package agreement

import android.view.View

import app.click.ActivityClickListener
import gov.alvavo.card.activity.card.ShortcutSettingActivity
import gov.alvavo.card.api.entity.card.PassObject
import gov.alvavo.card.api.entity.my.User
import app.bill.ActivityStateObserver

class ShortcutPassHandler(
    val holder: ActivityStateObserver,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (action) {
            0 -> {
                val user = result as User?
                holder.extra = user
            }
            else -> {
                val passObject = result as PassObject?
                if (passObject == null) {
                    val shortcutSettingActivity = holder.dependency as ShortcutSettingActivity
                    val binding = shortcutSettingActivity.binding
                    binding.groupView.visibility = View.VISIBLE
                    binding.titleView.visibility = View.VISIBLE
                    binding.iconView.visibility = View.VISIBLE
                    binding.contentLayout.setOnClickListener(null)
                } else {
                    val linkStr = "https://pay.google.com/gp/v/object/" + passObject.id
                    val shortcutSettingActivity2 = holder.dependency as ShortcutSettingActivity
                    val obj = holder.extra as User
                    val binding2 = shortcutSettingActivity2.binding
                    binding2.groupView.visibility = View.VISIBLE
                    binding2.titleView.visibility = View.GONE
                    binding2.iconView.visibility = View.GONE
                    val clickListener = ActivityClickListener(
                        shortcutSettingActivity2,
                        linkStr,
                        obj,
                        5
                    )
                    binding2.contentLayout.setOnClickListener(clickListener)
                }
            }
        }
    }
}
