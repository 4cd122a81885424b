package messages

import app.kinds.Kind

/**
 * Kind callback carrying a message to show. Kind 8: the server deleted every message of a tab's type (extra; the delete
 * confirmation, DialogClickListener 1): edit mode ends, that tab drops them and its unread count is 0.
 */
class MessageCallback(target: Any?, kind: Int, extra: Any?) : Kind(kind, target, extra, null) {
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): Any? {
        if (kind != 8) return forward(value)
        val task = target as app.bill.ActivityLifecycleTask
        val box = task.activity as gov.alvavo.card.activity.user.MyMessageActivity
        val tab = arrayOf(box.myMessageFragment, box.govMessageFragment, box.systemMessageFragment).first { it.type == extra }
        box.setEditMode(false)
        tab.removeItems(ArrayList(tab.adapter.messages))
        (task.unreadCounts as HashMap<String, Int>)[extra as String] = 0
        return box.setUnreadCountByType(0, extra)
    }
}
