/*
 * Builds a ShortcutInfo from the tapped ShortcutItem, using its id, title and icon resource, and
 * asks ShortcutManager to pin it.
 */
package consumers

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import app.card.info.ShortcutItem
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.card.ShortcutSettingActivity
import io.reactivex.rxjava3.functions.Consumer

/** Pins the tapped shortcut (mode 24): it opens MainActivity with the extra "shortcut" = the item's id. */
class ShortcutConsumer(private val activity: ShortcutSettingActivity, private val mode: Int, private val manager: ShortcutManager) : Consumer<Any> {
    override fun accept(value: Any) {
        val item = value as ShortcutItem
        val intent = Intent(activity, MainActivity::class.java).setAction(Intent.ACTION_VIEW).putExtra("shortcut", item.id)
        // The title serves as both the short and the long label, and the item's id is both the
        // shortcut id and the intent extra.
        val info = ShortcutInfo.Builder(activity, item.id).setShortLabel(item.title).setLongLabel(item.title)
            .setIcon(Icon.createWithResource(activity, item.iconRes)).setIntent(intent).build()
        // The PendingIntent broadcasts the manager's result intent once pinning completes; with
        // request code 0, every pin reuses the same immutable PendingIntent slot.
        manager.requestPinShortcut(info, PendingIntent.getBroadcast(activity, 0, manager.createShortcutResultIntent(info), PendingIntent.FLAG_IMMUTABLE).intentSender)
    }
}
