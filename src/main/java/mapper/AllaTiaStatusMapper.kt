/*
 * Builds a comparator that orders items by reply time, newest first. A missing or unreadable time
 * becomes Long.MIN_VALUE, so those items sort last.
 */
package mapper

import gov.alvavo.card.api.entity.galnovik.AllaTiaStatusItem
import java.text.SimpleDateFormat
import java.util.Locale

fun createStatusMapper(adapter: app.allatia.AllaTiaAdapter): Comparator<AllaTiaStatusItem> {
    val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
    fun time(item: AllaTiaStatusItem): Long =
        item.replyDte?.let { runCatching { format.parse(it)?.time }.getOrNull() } ?: Long.MIN_VALUE
    return Comparator { first, second -> time(second).compareTo(time(first)) }
}
